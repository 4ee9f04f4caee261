/*
 * Forwards a finished native banner load to CurbFragment.inflateAdView and ignores errors, clicks,
 * impressions and media downloads.
 */
package com.tech.concrete.calculation.fragments;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

class CurbAdListener implements NativeAdListener {
    final CurbFragment fragment;

    CurbAdListener(CurbFragment curbFragment) {
        this.fragment = curbFragment;
    }

    public void onError(Ad ad, AdError adError) {
    }

    public void onAdLoaded(Ad ad) {
        // Only the fragment's current ad object triggers inflation; the null check covers an ad
        // that is not yet assigned.
        if (this.fragment.nativeBannerAd != null && this.fragment.nativeBannerAd == ad) {
            this.fragment.inflateAdView(this.fragment.nativeBannerAd);
        }
    }

    public void onAdClicked(Ad ad) {
    }

    public void onLoggingImpression(Ad ad) {
    }

    public void onMediaDownloaded(Ad ad) {
    }
}
