// Stand-in for Facebook Audience Network, which no registry here serves. A load answers on the main
// thread: with an active network it serves a plain ad, without one it reports an error.
package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {

    public static class Image {
    }

    private final Context context;
    private AdListener adListener;
    private final List<View> registeredViews = new ArrayList<>();

    /**
     * placementId is ignored in this stub, unlike Audience Network, which uses it to request the
     * ad.
     */
    public NativeAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network != null && network.isConnected()) {
                    adListener.onAdLoaded(NativeAd.this);
                } else {
                    adListener.onError(NativeAd.this, new AdError());
                }
            }
        });
    }

    /**
     * A fixed title here. In Audience Network this is the loaded ad's title.
     */
    public String getAdTitle() {
        return "Stand-in ad";
    }

    public String getAdBody() {
        return "A plain ad from the ad SDK's stand-in.";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public Image getAdIcon() {
        return new Image();
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        imageView.setImageDrawable(new ColorDrawable(0xFF7B1FA2));
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adListener.onAdClicked(NativeAd.this);
                }
            });
            registeredViews.add(clickable);
        }
    }

    public void unregisterView() {
        for (View registered : registeredViews) {
            registered.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
