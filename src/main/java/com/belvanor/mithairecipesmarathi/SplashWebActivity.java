/*
 * Shows the page at Glob.privacy_link in a WebView with JavaScript enabled. Web links load inside
 * the view, links with other schemes go to an external app, and load errors appear as a toast.
 */
package com.belvanor.mithairecipesmarathi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class SplashWebActivity extends AppCompatActivity {
  private WebView webPrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity_web);

        webPrivacyPolicy = findViewById(R.id.wvPrivacyPolicy);

        WebSettings webSettings = webPrivacyPolicy.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webPrivacyPolicy.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean webLoading = false;
                // Non-web links are handed to an external app
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // No app on the device opens this link, so the page stays as it is.
                    }
                    webLoading = true;
                }
                return webLoading;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(SplashWebActivity.this, description, Toast.LENGTH_SHORT).show();
            }
        });

        webPrivacyPolicy.loadUrl(Glob.privacy_link);
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
