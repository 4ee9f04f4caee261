/*
 * Forwards a native banner ad's load callback to ColumnRoundFragment3.populateNativeAd, but only
 * when the loaded ad is the same instance as the fragment's nativeBannerAd field. The media,
 * error, impression and click callbacks are empty and have no effect.
 */
package com.tech.concrete.calculation.fragments;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class SlabAdListener3 implements NativeAdListener {

    final ColumnRoundFragment3 fragment;

    SlabAdListener3(ColumnRoundFragment3 columnRoundFragment3) {
        fragment = columnRoundFragment3;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (fragment.nativeBannerAd != null && fragment.nativeBannerAd == ad) {
            fragment.populateNativeAd(fragment.nativeBannerAd);
        }
    }
}
