/*
 * Resolves colours and attribute types from the current theme and converts dp to pixels.
 * getColorControlHighlight uses the platform attribute on API 21 and later and the app's own
 * attribute before that. All resolveColor calls share one TypedValue, created on first use.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.AppAttr;

public class ThemeUtils {
    private static TypedValue typedValue;

    @TargetApi(21)
    public static int getColorControlHighlight(Context context, int defaultColor) {
        int attr = 0;
        if (Build.VERSION.SDK_INT >= 21)
            attr = android.R.attr.colorControlHighlight;
        else
            attr = AppAttr.colorControlHighlight;

        return resolveColor(context, attr, defaultColor);
    }

    private static int resolveColor(Context context, int attr, int defaultValue) {
        if (typedValue == null)
            typedValue = new TypedValue();
        try {
            Resources.Theme theme = context.getTheme();
            // Integer-typed values such as colour literals are returned as-is, and a string value,
            // as a colour file reference gives, is loaded by its resource id. An unresolved
            // attribute, any other type or any exception returns defaultValue.
            if ((theme != null) && (theme.resolveAttribute(attr, typedValue, true)))
                if ((typedValue.type >= TypedValue.TYPE_FIRST_INT) && (typedValue.type <= TypedValue.TYPE_LAST_INT))
                    return typedValue.data;
                else if (typedValue.type == TypedValue.TYPE_STRING)
                    return context.getResources().getColor(typedValue.resourceId);
        } catch (Exception e) {
        }

        return defaultValue;
    }

    public static int getAttrType(TypedArray attrIds, int attrIndex) {
        if (Build.VERSION.SDK_INT >= 21)
            return attrIds.getType(attrIndex);

        // Before API 21, peekValue stands in for getType; 0 is returned when there is no value at
        // the index.
        TypedValue typedValue = attrIds.peekValue(attrIndex);
        int result = 0;
        if (typedValue != null) {
            result = typedValue.type;
        }

        return result;
    }

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics) + 0.5f);
        return px;

    }
}
