// Stand-in for the ad network's SDK (com.facebook.ads): an ad answers loadAd on the main looper's
// next turn, with an error while the network is not initialised, else with a sample ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

abstract class LoadableAd implements Ad {
    final Context context;
    AdListener listener;
    boolean loaded;

    LoadableAd(Context context) {
        this.context = context;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = AudienceNetworkAds.isInitialized(context);
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError());
            }
        });
    }
}
