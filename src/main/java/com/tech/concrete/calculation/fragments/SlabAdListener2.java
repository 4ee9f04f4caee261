/*
 * Hands the loaded native banner ad of ColumnRoundFragment2 to that fragment's inflateAdView. The
 * error, click, impression and media callbacks do nothing.
 */
package com.tech.concrete.calculation.fragments;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class SlabAdListener2 implements NativeAdListener {
    final ColumnRoundFragment2 fragment;
    SlabAdListener2(ColumnRoundFragment2 fragment){
        this.fragment=fragment;
    }
    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The check is by reference, so a callback for any ad other than the fragment's current
        // nativeBannerAd is dropped.
        if (fragment.nativeBannerAd == null || fragment.nativeBannerAd != ad) {
            return;
        }
        // Inflate Native Banner Ad into Container
        fragment.inflateAdView(fragment.nativeBannerAd);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
