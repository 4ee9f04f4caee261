// Stand-in for the ad network's SDK (com.facebook.ads): the callbacks every kind of ad reports.
package com.facebook.ads;

interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
