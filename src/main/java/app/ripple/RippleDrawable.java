/*
 * Draws a press ripple clipped to the drawable's rectangular bounds, driven by the pressed state
 * the framework passes in. onBoundsChange builds the rectangle path that every draw fills.
 * onStateChange turns press and release into changes of mode, centre and radius through
 * updateRipple and setMode. setMode starts or stops the frame callback, and draw picks drawRipple
 * or drawActiveRipple by the state field. Both gradients share one local matrix, so they follow
 * the same centre and radius.
 */
package app.ripple;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import app.util.StateUtils;

public class RippleDrawable extends Drawable implements Animatable {
    /**
     * Colour stops for the base gradient: solid from the centre to 99% of the radius, then fading
     * to transparent over the last 1%, which gives a filled disc with a thin soft rim.
     */
    private static final float[] GRADIENT_STOPS = {0.0F, 0.99F, 1.0F};
    private RectF bounds = new RectF();
    private Path boundsPath = new Path();
    /**
     * Defined at the origin with radius 16; updateRipple moves and scales it through
     * gradientMatrix instead of building a new shader for each radius.
     */
    private RadialGradient centerGradient = new RadialGradient(0.0F, 0.0F, 16.0F,
            new int[]{Color.BLACK, Color.BLACK, Color.TRANSPARENT}, GRADIENT_STOPS, Shader.TileMode.CLAMP);
    private RadialGradient outerGradient;
    private Matrix gradientMatrix = new Matrix();
    private Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Overall alpha from setAlpha, 0 to 255; drawRipple multiplies it by backgroundOpacity or
     * rippleOpacity.
     */
    private int alpha;
    private int backgroundColor;
    private float backgroundOpacity;
    private int color;
    private PointF center = new PointF();
    private float radius;
    private int enterDuration;
    private int exitDuration;
    private int durationType;
    private float rippleOpacity;
    private long startTime;
    /**
     * Selects the drawing path in draw: -1 and 0 use drawRipple, 1 uses drawActiveRipple, and any
     * other value draws nothing.
     */
    private int state;
    private boolean pressed;
    /**
     * 0 is idle; setMode runs the frame callback for 1, 3 and 4 and stops it for 0 and 2.
     */
    private int mode;
    private boolean running;
    /**
     * Kept in a field so stop can unschedule the same Runnable instance that start scheduled.
     */
    private Runnable invalidator = this::invalidateSelf;
    /**
     * Set by onStateChange to the distance from the bounds centre to the farthest corner.
     */
    private int targetRadius;

    // Distance from the given point to the farthest corner of the bounds.
    private int computeMaxRadius(float x, float y) {
        // Picks the corner on the far side of each axis. Example: bounds (0,0)-(200,100) and point
        // (50,20) give farX 200 and farY 100, so the distance is sqrt(150² + 80²) = 170.
        float farX = x < bounds.centerX() ? bounds.right : bounds.left;
        float farY = y < bounds.centerY() ? bounds.bottom : bounds.top;
        return (int) Math.round(Math.sqrt(Math.pow(farX - x, 2) + Math.pow(farY - y, 2)));
    }

    private void setMode(int mode) {
        // Only a real change of mode starts or stops anything, so repeated calls with the same
        // value do nothing.
        if ((this.mode != mode)) {
            this.mode = mode;
            if ((this.mode != 0) && (this.mode != 2))
                start();
            else {
                stop();
            }
        }
    }

    private void drawRipple(Canvas canvas) {
        if (this.mode != 0) {
            if (backgroundOpacity > 0.0F) {
                backgroundPaint.setColor(color);
                // The wash fills the whole bounds path; with alpha 255 and backgroundOpacity 0.5
                // its alpha is Math.round(127.5) = 128.
                backgroundPaint.setAlpha(Math.round(alpha * backgroundOpacity));
                canvas.drawPath(boundsPath, backgroundPaint);
            }

            if (radius > 0.0F && (rippleOpacity > 0.0F)) {
                ripplePaint.setAlpha(Math.round(alpha * rippleOpacity));
                ripplePaint.setShader(centerGradient);
                // The disc is drawn by filling the bounds path with the scaled gradient shader, so
                // it is clipped to the rectangle once the radius passes the edges.
                canvas.drawPath(boundsPath, ripplePaint);
            }
        }
    }

    private boolean updateRipple(float x, float y, float radius) {
        boolean result = true;
        // The matrix is rebuilt only when centre or radius changed; the false return tells the
        // caller nothing moved.
        if ((this.center.x != x) || (this.center.y != y) || (this.radius != radius)) {
            center.set(x, y);
            this.radius = radius;
            // The base gradient radius is 16, so a radius of 48 gives scale 3.
            float scale = this.radius / 16.0F;
            gradientMatrix.reset();
            // Translating first puts the gradient centre at (x, y); scaling about that same point
            // then grows it without moving the centre.
            gradientMatrix.postTranslate(x, y);
            gradientMatrix.postScale(scale, scale, x, y);
            centerGradient.setLocalMatrix(gradientMatrix);
            if (outerGradient != null) {
                outerGradient.setLocalMatrix(gradientMatrix);
            }
        } else {
            return false;
        }
        return result;
    }

    private void drawActiveRipple(Canvas canvas) {
        if ((this.mode != 0)) {
            // In mode 4 a zero radius fills the bounds with backgroundColor at the paint's current
            // alpha; a non-zero radius draws the outer gradient instead.
            if ((this.mode == 4)) {
                if (radius == 0.0F) {
                    backgroundPaint.setColor(backgroundColor);
                    canvas.drawPath(this.boundsPath, backgroundPaint);
                } else {
                    ripplePaint.setShader(outerGradient);
                    canvas.drawPath(boundsPath, ripplePaint);
                }
            } else if ((radius > 0.0F)) {
                ripplePaint.setShader(centerGradient);
                canvas.drawPath(boundsPath, ripplePaint);
            }
        }
    }

    private void recordStartTime() {
        startTime = SystemClock.uptimeMillis();
    }

    public void reset() {
        setMode(0);
    }

    // Returns -1 when no duration applies to the current duration type and mode.
    public long getRemainingTime() {
        int duration;
        // Type 2 with mode 3 uses twice the longer of enterDuration and exitDuration, so 300 and
        // 200 give 600 ms. Type 2 with mode 4 and type 1 with mode 3 use the longer value alone.
        switch (this.durationType) {
            case 2: {
                if (this.mode == 3)
                    duration = Math.max(this.enterDuration, this.exitDuration) * 2;
                else if (this.mode == 4)
                    duration = Math.max(this.enterDuration, this.exitDuration);
                else
                    return -1;
                break;
            }
            case 1: {
                if (this.mode == 3)
                    duration = Math.max(this.enterDuration, this.exitDuration);
                else {
                    return -1;
                }
                break;
            }
            default: {
                return -1;
            }
        }
        // Subtracts the time since recordStartTime: with 600 ms in total and 250 ms elapsed this
        // gives 350. It goes negative once the duration has passed.
        return duration - (SystemClock.uptimeMillis() - startTime);
    }

    @Override
    public void draw(Canvas canvas) {
        switch (this.state) {
            case -1:
            case 0: {
                drawRipple(canvas);
                break;
            }
            case 1: {
                drawActiveRipple(canvas);
            }
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public boolean isStateful() {
        // Returning true makes the framework deliver state changes to onStateChange.
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // Copied into a float rectangle so computeMaxRadius and the path both work from the same
        // values.
        this.bounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        this.boundsPath.reset();
        this.boundsPath.addRect(this.bounds, Path.Direction.CW);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean result = false;

        boolean pressedNow = StateUtils.hasState(state, android.R.attr.state_pressed);
        // Only a change in the pressed flag is handled; any other state change leaves the result
        // false.
        if ((this.pressed != pressedNow)) {
            this.pressed = pressedNow;
            if (this.pressed) {
                Rect bounds = getBounds();

                // A press while idle or in mode 4 restarts the ripple from radius 0 at the bounds
                // centre and enters mode 1. In other modes with state 0 it only recentres and
                // keeps the current radius.
                if ((this.mode == 0) || (this.mode == 4)) {
                    if ((this.state == 1) || (this.state == -1)) {
                        this.targetRadius = computeMaxRadius(bounds.exactCenterX(), bounds.exactCenterY());
                    }
                    updateRipple(bounds.exactCenterX(), bounds.exactCenterY(), 0.0F);
                    setMode(1);
                } else if (this.state == 0) {
                    updateRipple(bounds.exactCenterX(), bounds.exactCenterY(), this.radius);
                }
            } else {
                if (this.mode != 0) {
                    // On release, mode 2 goes to mode 4, first collapsing the radius to 0 when
                    // state is 1 or -1; any other non-idle mode goes to mode 3.
                    if ((this.mode == 2)) {
                        if ((this.state == 1) || (this.state == -1)) {
                            updateRipple(this.center.x, this.center.y, 0.0F);
                        }
                        setMode(4);
                    } else {
                        setMode(3);
                    }
                }
            }
            // True tells the caller the drawable's appearance changed and needs redrawing.
            result = true;
        }

        return result;
    }

    @Override
    public void scheduleSelf(Runnable runnable, long when) {
        // running is set here rather than in start, so any scheduling through this drawable marks
        // it running.
        this.running = true;
        super.scheduleSelf(runnable, when);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        backgroundPaint.setColorFilter(cf);
        ripplePaint.setColorFilter(cf);
    }

    @Override
    public void start() {
        if (!isRunning()) {
            recordStartTime();
            // Schedules one invalidation about 16 ms ahead, roughly one frame, and also
            // invalidates now so the first frame draws at once.
            scheduleSelf(invalidator, SystemClock.uptimeMillis() + 16);
            invalidateSelf();
        }
    }

    @Override
    public void stop() {
        if (isRunning()) {
            // Cleared here so that a later start passes its isRunning check and schedules again.
            running = false;
            unscheduleSelf(invalidator);
            invalidateSelf();
        }
    }
}
