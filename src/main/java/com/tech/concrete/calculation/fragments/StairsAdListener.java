/*
 * Hands a loaded native banner ad to CurbFragment2.populateAdView and ignores every other
 * callback.
 */
package com.tech.concrete.calculation.fragments;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class StairsAdListener implements NativeAdListener {
    final CurbFragment2 fragment;

    StairsAdListener(CurbFragment2 curbFragment) {
        this.fragment = curbFragment;
    }

    public void onAdLoaded(Ad ad) {
        // Loads of any other ad object are ignored, and the null check covers a fragment with no
        // bannerAd set.
        if (this.fragment.bannerAd != null && this.fragment.bannerAd == ad) {
            this.fragment.populateAdView(this.fragment.bannerAd);
        }
    }

    public void onError(Ad ad, AdError adError) {
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onMediaDownloaded(Ad ad) {
    }
}
