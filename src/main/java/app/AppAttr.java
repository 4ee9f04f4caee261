package app;

/**
 * Theme attributes that app.util reads where the platform has no attribute of its own.
 */
public final class AppAttr {
    public static final int colorControlHighlight = android.support.v7.appcompat.R.attr.colorControlHighlight;
}
