// Stand-in for Facebook Audience Network, which no registry here serves: the ad's media is a plain
// coloured area.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setBackgroundColor(0xFF90A4AE);
    }
}
