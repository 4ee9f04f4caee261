// Stand-in for the ad network's SDK (com.facebook.ads): why an ad did not load.
package com.facebook.ads;

public class AdError {
}
