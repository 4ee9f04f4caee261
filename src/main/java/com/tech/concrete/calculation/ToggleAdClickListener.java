/*
 * Handles a tap on a calculation list item by recording the position and counting the tap on
 * MainActivity. Odd counts open the calculation at once. Even counts show a loaded interstitial
 * first or open directly, so taps 1 and 3 open straight away while tap 2 may show an ad.
 */
package com.tech.concrete.calculation;

import android.view.View;

class ToggleAdClickListener implements CalculationAdapter.OnItemClickListener {

    final MainActivity activity;

    ToggleAdClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.selectedIndex = position;
        activity.clickCount++;

        // Every second click shows a loaded interstitial before opening the calculation.
        if (activity.clickCount % 2 == 0) {
            // While adPending is set, an even tap does nothing more, although its position and
            // count are already recorded.
            if (activity.adPending) {
                return;
            }
            if (activity.interstitialAd == null || !activity.interstitialAd.isAdLoaded()) {
                activity.openCalculation();
            } else {
                activity.interstitialAd.show();
                // InterstitialAdHandler opens the calculation when this ad is dismissed or fails,
                // so the tap is not lost.
                activity.interstitialAd.setAdListener(new InterstitialAdHandler(this));
            }

        } else {
            activity.openCalculation();
        }
    }
}
