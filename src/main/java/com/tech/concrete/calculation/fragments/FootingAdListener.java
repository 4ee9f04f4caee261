/*
 * Passes a native banner ad's load callback on to FootingFragment.populateAdView, but only when
 * the loaded ad is the same instance the fragment holds in bannerAd. The media, error, impression
 * and click callbacks do nothing, so after a failed load no ad is shown.
 */
package com.tech.concrete.calculation.fragments;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class FootingAdListener implements NativeAdListener {

    final FootingFragment fragment;

    FootingAdListener(FootingFragment footingFragment) {
        fragment = footingFragment;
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
        if (fragment.bannerAd != null && fragment.bannerAd == ad) {
            fragment.populateAdView(fragment.bannerAd);
        }
    }
}
