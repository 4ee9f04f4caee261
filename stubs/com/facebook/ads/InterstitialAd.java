// Stand-in for the ad network's SDK (com.facebook.ads): the interstitial is a plain dialog that
// a person closes.
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd extends LoadableAd {
    private AlertDialog dialog;

    /**
     * The placement id is ignored in this stub, whereas the Audience Network SDK requests an ad
     * for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
        super(context);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        dialog = new AlertDialog.Builder(context)
                .setTitle("Sample ad")
                .setMessage("This is a sample interstitial ad")
                .setPositiveButton("Close", null)
                .setOnDismissListener(d -> {
                    if (listener != null) {
                        ((InterstitialAdListener) listener).onInterstitialDismissed(this);
                    }
                })
                .show();
        if (listener != null) {
            ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
        }
    }

    public void destroy() {
        listener = null;
        loaded = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
