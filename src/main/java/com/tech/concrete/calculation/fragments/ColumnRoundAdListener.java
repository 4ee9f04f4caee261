/*
 * Listens for the native banner requested by SlabCircleFragment and, once it loads, asks the
 * fragment to lay it out. The remaining callbacks, errors included, leave the screen unchanged.
 */
package com.tech.concrete.calculation.fragments;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

class ColumnRoundAdListener implements NativeAdListener {

    final SlabCircleFragment fragment;

    ColumnRoundAdListener(SlabCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {}

    @Override
    public void onError(Ad ad, AdError adError) {}

    @Override
    public void onAdLoaded(Ad ad) {
        NativeBannerAd adBanner = fragment.nativeAd;
        // Only the banner the fragment still references is shown; a load callback for any other ad
        // object is ignored.
        if (adBanner != null && adBanner == ad) {
            fragment.showNativeAd(adBanner);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
