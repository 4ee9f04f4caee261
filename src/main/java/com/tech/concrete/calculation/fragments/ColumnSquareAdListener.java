/*
 * Waits for the column-square fragment's native banner ad to finish loading and then has the
 * fragment lay it out. The error, click, impression and media callbacks do nothing.
 */
package com.tech.concrete.calculation.fragments;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class ColumnSquareAdListener implements NativeAdListener {

    final ColumnSquareFragment fragment;

    ColumnSquareAdListener(ColumnSquareFragment fragment) {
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
        // bannerAd is dropped.
        if (fragment.bannerAd == null || fragment.bannerAd != ad) {
            return;
        }
        // Inflate Native Banner Ad into Container
        ColumnSquareFragment.displayNativeAd(fragment, fragment.bannerAd);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
