// Stand-in for the ad network's SDK (com.facebook.ads): why an ad did not load.
package com.facebook.ads;

public class AdError {
    final String message;

    AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
