/*
 * Receives native banner ad callbacks for MainActivity and, once an ad loads, asks the activity to
 * fill its ad layout. The callbacks for errors, clicks, impressions and media do nothing.
 */
package com.tech.concrete.calculation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

class NativeAdLoadListener implements NativeAdListener {

    final MainActivity activity;

    NativeAdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {}

    @Override
    public void onError(Ad ad, AdError adError) {}

    @Override
    public void onAdLoaded(Ad ad) {
        NativeBannerAd adBanner = activity.nativeBannerAd;
        // The identity check means only the banner the activity currently holds is shown; a
        // callback for any other ad object is ignored.
        if (adBanner != null && adBanner == ad) {
            activity.populateNativeAd(adBanner);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
