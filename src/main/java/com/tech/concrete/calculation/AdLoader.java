package com.tech.concrete.calculation;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Created once consent is granted; load() starts the ad network, so that ads load from then on.
 */
class AdLoader {

    final Context context;

    AdLoader(Context context) {
        this.context = context;
    }

    void load() {
        AudienceNetworkAds.initialize(context);
    }
}
