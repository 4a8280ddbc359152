/*
 * Robolectric tests of SplashWebActivity's WebView: the page it loads, JavaScript, how its
 * WebViewClient splits links between the WebView and other apps, and how it handles a load error
 * and back.
 */
package com.belvanor.mithairecipesmarathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashWebActivityTest {

    @Test
    public void showsPrivacyPolicyKeepsWebLinksAndHandsOthersOn() {
        SplashWebActivity activity = Robolectric.buildActivity(SplashWebActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.wvPrivacyPolicy);
        assertEquals(Glob.privacy_link, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // A false return lets the https link load in the WebView itself, so no intent is started.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://privacy.example/terms"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A true return means the client handled the mailto link by starting a VIEW intent with
        // the URL unchanged.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@privacy.example"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mailto:help@privacy.example", intent.getDataString());
    }

    @Test
    public void loadErrorShowsToastAndBackFinishes() {
        SplashWebActivity activity = Robolectric.buildActivity(SplashWebActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.wvPrivacyPolicy);

        // The error is handed straight to the client, and the toast shows its description text.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", Glob.privacy_link);
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());

        // Back after a failed load finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
