/*
 * Runs the start screen: it sets up an interstitial, a bottom banner and a full-screen native ad
 * dialog, and opens MainActivity when the animated text is tapped. onCreate and the click handlers
 * check Glob.isOnline before requesting or showing ads, so going offline just skips that work. The
 * interstitial is created once in onCreate and is reloaded by its own close callback, so a later
 * show can find a fresh ad. Back presses depend on connectivity: online they open an exit dialog
 * that carries a second native ad, while offline they need two presses within two seconds to
 * leave.
 */
package com.belvanor.mithairecipesmarathi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class LauncherActivity extends Activity {

    TextView textView;
    private Animation animation_btn;
    /**
     * Created in onCreate before any connectivity check, so showInterstitialAd can call isLoaded
     * on it even when the app started offline.
     */
    InterstitialAd mInterstitialAd;

    //Facebook AdsContainer
    LinearLayout nativeAdContainer;
    LinearLayout adView;
    LinearLayout adChoicesContainer;
    /**
     * Points to the ad of the newest menu dialog and is replaced on each showMenuFullScreen call,
     * while each dialog's callbacks keep using their own captured local.
     */
    NativeAd nativeAd;
    private LinearLayout nativeAdContainerExitAds;
    private LinearLayout adExitView;
    private LinearLayout adExitChoicesContainer;
    /**
     * Replaced on each showHomeScreenFacebookAds call, in the same way as the menu ad field.
     */
    private NativeAd nativeExitAd;
    private ProgressBar progressBarExitRefresh;

    /**
     * Read by the exit dialog's button handlers; showExitDialog assigns it before show, so it is
     * set by the time a button can be tapped.
     */
    AlertDialog alertDialog = null;
    /**
     * Time of the last offline back press in milliseconds; starting at 0 puts the first press
     * outside the two-second window.
     */
    private long mBackPressed=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interestial_ad_unit_id));
        // Offline at launch, no interstitial is requested and no menu dialog opens; the load_fb
        // image lets the user open the menu later.
        if (Glob.isOnline(LauncherActivity.this)) {
            loadInterstitialAd();
            showMenuFullScreen();
        }

        // Reopens the native ad dialog on demand; offline it only shows a centred toast.
        final ImageView load_fb = findViewById(R.id.load_fb);
        load_fb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (Glob.isOnline(LauncherActivity.this)) {
                    showMenuFullScreen();
                } else {
                    Toast toast = Toast.makeText(LauncherActivity.this, "Please Turn On Internet Connection\n\nકૃપા કરીને ઇન્ટરનેટ કનેક્શન ચાલુ કરો\n\nकृपया इंटरनेट कनेक्शन चालू करें\n\nकृपया इंटरनेट कनेक्शन चालू करा", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });



        textView = findViewById(R.id.text);
        animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_animation);
        textView.startAnimation(animation_btn);
        textView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                if (Glob.isOnline(LauncherActivity.this)) {
                    // Navigation does not wait for the ad: if none has finished loading,
                    // MainActivity opens without one.
                    startActivity(new Intent(LauncherActivity.this, MainActivity.class));
                    showInterstitialAd();
                } else {
                    Toast toast = Toast.makeText(LauncherActivity.this, "Please Turn On Internet Connection\n\nકૃપા કરીને ઇન્ટરનેટ કનેક્શન ચાલુ કરો\n\nकृपया इंटरनेट कनेक्शन चालू करें\n\nकृपया इंटरनेट कनेक्शन चालू करा", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        RelativeLayout adbox_container;
        // The smart banner is built in code and added to the adView layout only when online;
        // offline that container stays empty.
        if (Glob.isOnline(LauncherActivity.this)) {
            AdView adview = new AdView(this);
            adview.setAdSize(AdSize.SMART_BANNER);
            adview.setAdUnitId(getString(R.string.banner_common));
            adbox_container = findViewById(R.id.adView);
            adbox_container.addView(adview);
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
        }


    }

    /**
     * Requests a new interstitial and attaches a listener whose close callback calls this method
     * again, so each shown ad is followed by a fresh request. Load failures are ignored, which
     * leaves isLoaded false until another request succeeds.
     */
    void loadInterstitialAd() {
        final AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
    }

    /**
     * Shows only an ad that has finished loading; with no ad ready or no connection the call does
     * nothing.
     */
    void showInterstitialAd() {
        if (mInterstitialAd.isLoaded() && Glob.isOnline(LauncherActivity.this)) {
            mInterstitialAd.show();
        }
    }



    /**
     * Opens a title-less dialog with a transparent background, shows a spinner and starts a native
     * ad load, and the listener then fills the dialog or closes it. Each call builds a new dialog
     * and a new ad. Any exception during setup is swallowed, so in that case no dialog content
     * appears.
     */
    public void showMenuFullScreen() {
        try {
            final Dialog alertAdsDialog = new Dialog(this);
            final NativeAd nativeAd = new NativeAd(this, getResources().getString(R.string.app_box_ads_id));
            this.nativeAd = nativeAd;
            alertAdsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertAdsDialog.setContentView(R.layout.fb_native_mobile_menu_ads);
            alertAdsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog is shown before the load starts so the spinner is visible while the
            // request runs.
            alertAdsDialog.show();

            final ProgressBar progressBarRefresh = alertAdsDialog.findViewById(R.id.progress_native);
            progressBarRefresh.setVisibility(View.VISIBLE);
            final ImageView img_refresh = alertAdsDialog.findViewById(R.id.reload_ads);
            // The refresh button stays hidden until an ad has been bound, so a reload cannot be
            // started while a request is still pending.
            img_refresh.setVisibility(View.GONE);
            img_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (nativeAd != null) {
                        // Dismisses this dialog before opening a new one, so a refresh replaces
                        // the dialog instead of stacking a second one on top.
                        alertAdsDialog.dismiss();
                        showMenuFullScreen();
                    }
                }
            });

            final LinearLayout nativeAdContainer = alertAdsDialog.findViewById(R.id.native_ad_container);
            nativeAd.setAdListener(new com.facebook.ads.AdListener() {

                // A failed request closes the whole dialog, so the user sees nothing rather than
                // an empty frame with a spinner.
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    alertAdsDialog.dismiss();

                }

                public void onAdLoaded(Ad ad) {
                    try {
                        // Binds this dialog's own ad and container, even if a newer dialog has
                        // been opened since.
                        if (nativeAd == null) {
                            return;
                        }
                        // Inflate Native Ad into Container
                        nativeAd.unregisterView();
                        LayoutInflater inflater = LayoutInflater.from(LauncherActivity.this);
                        // Inflated against the container to get its layout params but not
                        // attached, then added explicitly on the next line.
                        adView = (LinearLayout) inflater.inflate(R.layout.fb_native_app_box_, nativeAdContainer, false);
                        nativeAdContainer.addView(adView);

                        // Add the AdChoices icon
                        adChoicesContainer = alertAdsDialog.findViewById(R.id.lin_choices_container);

                        // Create native UI using the ad metadata.
                        ImageView nativeAdIcon = adView.findViewById(R.id.fb_native_ad_icon);
                        TextView nativeAdTitle = adView.findViewById(R.id.fb_native_ad_title);
                        MediaView nativeAdMedia = adView.findViewById(R.id.fb_native_ad_mediaview);
                        TextView nativeAdBody = adView.findViewById(R.id.fb_native_ad_body);
                        Button nativeAdCallToAction = adView.findViewById(R.id.fb_native_ad_call_to_action);

                        // Set the Text.
                        nativeAdTitle.setText(nativeAd.getAdTitle());
                        nativeAdBody.setText(nativeAd.getAdBody());
                        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                        // Download and display the ad icon.
                        NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);

                        // Download and display the cover image.
                        nativeAdMedia.setNativeAd(nativeAd);

                        // Add adChoices icon
                        adChoicesContainer.addView(new AdChoicesView(LauncherActivity.this, nativeAd, true));
                        // Register the Title and CTA button to listen for clicks.

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        // Only the title and the call-to-action button are registered as
                        // clickable, with the whole container passed as the ad's view.
                        nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

                        // Hide the progress and show the refresh button
                        progressBarRefresh.setVisibility(View.GONE);
                        img_refresh.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // If any binding step throws, the refresh button and the ad container are
                        // hidden, but the spinner keeps its current visibility.
                        img_refresh.setVisibility(View.GONE);
                        nativeAdContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // A click or a logged impression also hides the spinner, in addition to the
                    // hide that follows a successful bind.
                    progressBarRefresh.setVisibility(View.GONE);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    progressBarRefresh.setVisibility(View.GONE);
                }
            });
            nativeAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the exit dialog from dialog_exit_layout and starts the exit ad load on that view
     * before the dialog is created. Exit dismisses the dialog and finishes this activity, while
     * cancel only dismisses it. Because the dialog is not cancelable, back and outside taps do not
     * close it, so the user must pick a button.
     */
    public void showExitDialog() {
        try {
            View view = View.inflate(LauncherActivity.this, R.layout.dialog_exit_layout, null);
            // The load starts on the freshly inflated view, and the listener fills that view
            // later, whenever the response arrives.
            showHomeScreenFacebookAds(view);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(LauncherActivity.this);
            alertDialogBuilder.setView(view);
            TextView btnExitApp = view.findViewById(R.id.exit_app);
            btnExitApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    finish();
                }
            });

            TextView btnCancelApp = view.findViewById(R.id.cancel_app);
            btnCancelApp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(false);

            alertDialog.show();
        } catch (Exception e) {
        }

    }

    /**
     * Loads the exit native ad into exit_ad_container inside rootView and shows exit_progress
     * until the ad is bound. Unlike the menu dialog, a failed load hides the container and the
     * spinner but leaves the surrounding dialog open.
     */
    public void showHomeScreenFacebookAds(View rootView) {

        try {
            final NativeAd nativeExitAd = new NativeAd(LauncherActivity.this, getResources().getString(R.string.fb_app_exit_ads_id));
            this.nativeExitAd = nativeExitAd;

            final ProgressBar progressBarExitRefresh = rootView.findViewById(R.id.exit_progress);
            final LinearLayout nativeAdContainerExitAds = rootView.findViewById(R.id.exit_ad_container);

            progressBarExitRefresh.setVisibility(View.VISIBLE);
            nativeExitAd.setAdListener(new com.facebook.ads.AdListener() {


                @Override
                public void onError(Ad ad, AdError adError) {
                    // Native ad failed to load
                    nativeAdContainerExitAds.setVisibility(View.INVISIBLE);
                    progressBarExitRefresh.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Native ad is loaded and ready to be displayed
                    try {
                        if (nativeExitAd == null) {
                            return;
                        }
                        // Inflate Native Ad into Container
                        nativeExitAd.unregisterView();

                        LayoutInflater inflater = LayoutInflater.from(LauncherActivity.this);
                        adExitView = (LinearLayout) inflater.inflate(R.layout.fb_native_app_box_, nativeAdContainerExitAds, false);
                        // Clears the container first, so a second successful load replaces the old
                        // ad view instead of adding a new one beside it.
                        nativeAdContainerExitAds.removeAllViews();
                        nativeAdContainerExitAds.addView(adExitView);

                        // Add the AdChoices icon
                        adExitChoicesContainer = adExitView.findViewById(R.id.lin_choices_container);
                        // Create native UI using the ad metadata.
                        ImageView nativeAdIcon = adExitView.findViewById(R.id.fb_native_ad_icon);
                        TextView nativeAdTitle = adExitView.findViewById(R.id.fb_native_ad_title);
                        MediaView nativeAdMedia = adExitView.findViewById(R.id.fb_native_ad_mediaview);
                        TextView nativeAdBody = adExitView.findViewById(R.id.fb_native_ad_body);
                        Button nativeAdCallToAction = adExitView.findViewById(R.id.fb_native_ad_call_to_action);

                        // Set the Text.
                        nativeAdTitle.setText(nativeExitAd.getAdTitle());
                        nativeAdBody.setText(nativeExitAd.getAdBody());
                        nativeAdCallToAction.setText(nativeExitAd.getAdCallToAction());

                        // Download and display the ad icon.
                        NativeAd.downloadAndDisplayImage(nativeExitAd.getAdIcon(), nativeAdIcon);

                        // Download and display the cover image.
                        nativeAdMedia.setNativeAd(nativeExitAd);

                        // Add adChoices icon
                        adExitChoicesContainer.addView(new AdChoicesView(LauncherActivity.this, nativeExitAd, true));
                        // Register the Title and CTA button to listen for clicks.

                        List<View> clickableViews = new ArrayList<>();
                        clickableViews.add(nativeAdTitle);
                        clickableViews.add(nativeAdCallToAction);
                        nativeExitAd.registerViewForInteraction(nativeAdContainerExitAds, clickableViews);

                        // Hide the progress once the ad is shown
                        progressBarExitRefresh.setVisibility(View.GONE);

                    } catch (Exception e) {
                        // On a binding error only the container is hidden, and the spinner is left
                        // in whatever state it had.
                        nativeAdContainerExitAds.setVisibility(View.INVISIBLE);
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    progressBarExitRefresh.setVisibility(View.GONE);
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    progressBarExitRefresh.setVisibility(View.GONE);
                }
            });

            // Request an ad
            nativeExitAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Online, back opens the exit dialog, while offline it uses a two-press rule. For example, a
     * first press at 10,000 ms fails 0 + 2000 > 10,000, so a snackbar shows and mBackPressed
     * becomes 10,000. A press at 11,500 then passes 12,000 > 11,500 and exits, while a press at
     * 12,500 fails and starts a new window.
     */
    @Override
    public void onBackPressed() {
        if (!Glob.isOnline(LauncherActivity.this)) {
            if (mBackPressed + 2000 > System.currentTimeMillis()){
                super.onBackPressed();
            }else{
                Snackbar.make(textView,getString(R.string.txt_press_again_to_exit),Snackbar.LENGTH_SHORT).show();
            }
            // Recorded after the check, so each press is compared with the press before it.
            mBackPressed= System.currentTimeMillis();

        } else {
            showExitDialog();
        }
    }
}
