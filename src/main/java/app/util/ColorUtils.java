package app.util;

import android.graphics.Color;

public class ColorUtils {
    // Keeps the RGB channels and scales the alpha channel by the given factor.
    public static int applyAlphaFactor(int color, float alpha) {
        // For example, alpha 0x80 with factor 0.5 gives 0x40, so 0x80FF0000 becomes 0x40FF0000.
        int newAlpha = Math.round(Color.alpha(color) * alpha);
        int result = color & 0xffffff;
        result |= newAlpha << 24;

        return result;
    }
}
