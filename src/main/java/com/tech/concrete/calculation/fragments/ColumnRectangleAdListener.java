/*
 * Forwards a finished native ad load to WallFragment.displayNativeAd; the error, click, impression
 * and media callbacks do nothing.
 */
package com.tech.concrete.calculation.fragments;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class ColumnRectangleAdListener implements NativeAdListener {
    final WallFragment fragment;

    ColumnRectangleAdListener(WallFragment wallFragment) {
        this.fragment = wallFragment;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Compares by reference, so a load reported for any other ad object, or while bannerAd is
        // null, displays nothing.
        if (this.fragment.bannerAd != null && this.fragment.bannerAd == ad) {
            WallFragment.displayNativeAd(this.fragment, this.fragment.bannerAd);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
