// Stand-in for the ad network's SDK (com.facebook.ads): ads load only in an app that has
// initialised the network.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static Context initialised;

    public static void initialize(Context context) {
        initialised = context.getApplicationContext();
    }

    static boolean isInitialized(Context context) {
        return initialised != null && initialised == context.getApplicationContext();
    }
}
