/*
 * Listens for the native banner requested by ColumnRoundFragment and, once it loads, asks that
 * fragment to display it. The error, click, impression and media callbacks are left empty, so a
 * failed load shows nothing.
 */
package com.tech.concrete.calculation.fragments;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

class SlabHalfCircleAdListener implements NativeAdListener {

    final ColumnRoundFragment slabHalfCircleFragment;

    SlabHalfCircleAdListener(ColumnRoundFragment fragment) {
        slabHalfCircleFragment = fragment;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {}

    @Override
    public void onError(Ad ad, AdError adError) {}

    @Override
    public void onAdLoaded(Ad ad) {

        NativeBannerAd nativeBannerAd = slabHalfCircleFragment.nativeBannerAd;
        // The identity check limits display to the banner the fragment still holds, so a callback
        // for any other ad object is dropped.
        if(nativeBannerAd!= null && nativeBannerAd==ad){
            slabHalfCircleFragment.showNativeAd(nativeBannerAd);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
