/*
 * Loads typefaces. Names prefixed "asset:" are read from the app's assets through a shared cache,
 * and other names go to Typeface.create with the given style.
 */
package app.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceCache {
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface loadTypeface(Context context, String asset, int style) {
        Typeface result = null;
        if ((asset != null) && (asset.startsWith("asset:")))
            synchronized (typefaceCache) {
                try {
                    if (!typefaceCache.containsKey(asset)) {
                        // substring(6) drops the "asset:" prefix, so "asset:fonts/a.ttf" opens
                        // "fonts/a.ttf". The style argument is not applied to assets.
                        result = Typeface.createFromAsset(context.getAssets(), asset.substring(6));
                        typefaceCache.put(asset, result);
                    } else {
                        result = typefaceCache.get(asset);
                    }
                } catch (Exception e) {
                    // A failed load returns the default typeface without caching it, so the next
                    // call tries again.
                    result = Typeface.DEFAULT;
                }
            }
        else
            result = Typeface.create(asset, style);

        return result;
    }
}
