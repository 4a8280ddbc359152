/*
 * Holds shared link strings that the activities read and a connectivity check that runs before ad
 * work.
 */
package com.belvanor.mithairecipesmarathi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Glob {

    public static String acc_link = "https://play.google.com/store/apps/developer?id=Example Developer";
    public static String privacy_link = "https://privacy.example/";

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network, getActiveNetworkInfo gives null and the result is false.
     */
    public static boolean  isOnline(Context ctx)
    {
        ConnectivityManager cm =
                (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }
}
