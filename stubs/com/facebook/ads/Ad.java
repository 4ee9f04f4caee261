// Stand-in for the ad network's SDK (com.facebook.ads), which can't be had here: an ad.
package com.facebook.ads;

public interface Ad {
}
