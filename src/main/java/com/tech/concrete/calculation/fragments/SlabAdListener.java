/*
 * Hands a finished native ad load to SlabRectangleFragment.showNativeAd; the error, click,
 * impression and media callbacks do nothing.
 */
package com.tech.concrete.calculation.fragments;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class SlabAdListener implements NativeAdListener {
    final SlabRectangleFragment fragment;

    SlabAdListener(SlabRectangleFragment slabRectangleFragment) {
        this.fragment = slabRectangleFragment;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Acts only when the loaded ad is the same object the fragment holds, so a load for a
        // replaced or nulled ad shows nothing.
        if (this.fragment.nativeBannerAd != null && this.fragment.nativeBannerAd == ad) {
            this.fragment.showNativeAd(this.fragment.nativeBannerAd);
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
