/*
 * Robolectric tests of LauncherActivity's ad dialogs, banner, interstitial and back handling. The
 * ad classes post their load results to the main looper and decide them by the shadowed
 * connectivity at that moment. Each test builds the activity with launch(), which runs setup and
 * then idles the looper, so the first ad callbacks have already run when the assertions start.
 * goOffline() makes later loads fail. Tests then click views, press back and idle again. They read
 * dialogs, toasts, snackbars and started intents through Robolectric shadows.
 */
package com.belvanor.mithairecipesmarathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * The assertions use startsWith, so the toast may carry more text after this prefix.
     */
    private static final String OFFLINE_TOAST = "Please Turn On Internet Connection";

    /**
     * With no active network, any ad load that runs after this fails, including loads already
     * queued but not yet idled, because the check happens when the posted task runs.
     */
    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Runs the tasks queued on the main looper, which is where the ad loads deliver onAdLoaded or
     * their error.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LauncherActivity launch() {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void launchOnlineShowsNativeAdDialogAndBanner() {
        LauncherActivity activity = launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title matches the native ad object's own title, so the dialog must have been filled
        // in from the load callback.
        assertEquals(activity.nativeAd.getAdTitle(), ((TextView) dialog.findViewById(R.id.fb_native_ad_title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.progress_native).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.reload_ads).getVisibility());
        // The banner is the first child of the adView container. When the activity starts offline,
        // the container stays empty.
        assertTrue(((ViewGroup) activity.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void launchOfflineShowsNoAds() {
        // Going offline before launch makes the first loads fail, so no menu dialog is ever
        // created and the interstitial stays unloaded.
        goOffline();
        LauncherActivity activity = launch();

        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        assertFalse(activity.mInterstitialAd.isLoaded());
    }

    @Test
    public void adIconOpensDialogOnlineAndToastOffline() {
        LauncherActivity activity = launch();
        Dialog first = ShadowDialog.getLatestDialog();

        activity.findViewById(R.id.load_fb).performClick();
        // Clicking the icon builds and shows a new dialog rather than showing the first one again.
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Offline, the same click gives a centred toast instead of a dialog.
        goOffline();
        activity.findViewById(R.id.load_fb).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(OFFLINE_TOAST));
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    public void startOpensMainActivityAndShowsLoadedInterstitial() {
        LauncherActivity activity = launch();
        assertTrue(activity.mInterstitialAd.isLoaded());

        activity.findViewById(R.id.text).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // show() clears loaded and calls onAdClosed at once. The new ad the activity then requests
        // only reports loaded after the idle below.
        assertFalse("shown", activity.mInterstitialAd.isLoaded());
        idle();
        assertTrue("a new one loaded after closing", activity.mInterstitialAd.isLoaded());

        goOffline();
        activity.findViewById(R.id.text).performClick();
        // Offline, the start button neither opens MainActivity nor shows the interstitial. It only
        // shows the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(OFFLINE_TOAST));
    }

    @Test
    public void backOfflineAsksOnceThenExits() {
        goOffline();
        LauncherActivity activity = launch();

        activity.onBackPressed();
        idle();
        TextView snackbar = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.txt_press_again_to_exit), snackbar.getText().toString());
        assertFalse(activity.isFinishing());

        // A second press, with no idle in between, finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnlineShowsExitDialogWithAd() {
        LauncherActivity activity = launch();

        activity.onBackPressed();
        idle();
        // The exit dialog is read from the activity's alertDialog field rather than through
        // ShadowDialog.
        Dialog exitDialog = activity.alertDialog;
        assertTrue(exitDialog.isShowing());
        assertEquals(View.GONE, exitDialog.findViewById(R.id.exit_progress).getVisibility());
        // Online, the exit dialog's ad has loaded by the idle above, so its progress is gone and
        // the container holds the ad's views.
        assertTrue(((ViewGroup) exitDialog.findViewById(R.id.exit_ad_container)).getChildCount() > 0);

        exitDialog.findViewById(R.id.cancel_app).performClick();
        assertFalse(exitDialog.isShowing());
        assertFalse(activity.isFinishing());

        // Back after a cancel shows the exit dialog again, and exit_app then dismisses it and
        // finishes the activity.
        activity.onBackPressed();
        activity.alertDialog.findViewById(R.id.exit_app).performClick();
        assertFalse(activity.alertDialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeAdErrorsDismissMenuAndHideExitAd() {
        LauncherActivity activity = launch();
        activity.findViewById(R.id.load_fb).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // The menu dialog and the exit dialog are both open, with their native ad loads still
        // queued. Going offline before the idle makes those loads report errors.
        activity.onBackPressed();

        goOffline();
        idle();
        assertFalse(menu.isShowing());
        // On the error, the exit ad container and its progress are set INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, activity.alertDialog.findViewById(R.id.exit_ad_container).getVisibility());
        assertEquals(View.INVISIBLE, activity.alertDialog.findViewById(R.id.exit_progress).getVisibility());
    }

    @Test
    public void refreshRebuildsMenuDialog() {
        launch();
        Dialog first = ShadowDialog.getLatestDialog();

        // Reload dismisses the current dialog and shows a newly built one.
        first.findViewById(R.id.reload_ads).performClick();
        assertFalse(first.isShowing());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
