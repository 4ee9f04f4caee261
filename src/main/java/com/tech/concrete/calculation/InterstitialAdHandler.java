/*
 * Waits for the end of an interstitial shown from a list tap. Whether the ad is dismissed or fails
 * with an error, it opens the calculation that MainActivity has recorded. The other callbacks do
 * nothing.
 */
package com.tech.concrete.calculation;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class InterstitialAdHandler implements InterstitialAdListener {

    final ToggleAdClickListener host;

    InterstitialAdHandler(ToggleAdClickListener listener) {
        host = listener;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {}

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reached through the click listener that showed the ad, so the tap still opens its
        // calculation once the ad is closed.
        host.activity.openCalculation();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        host.activity.openCalculation();
    }

    @Override
    public void onAdLoaded(Ad ad) {}

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}
}
