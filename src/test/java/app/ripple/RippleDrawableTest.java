/*
 * Sets bounds on a RippleDrawable, checks that giving it the pressed state reports a state change
 * and leaves it running, then draws it onto a bitmap canvas of the same 100 by 60 size.
 */
package app.ripple;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RippleDrawableTest {

    @Test
    public void takesBoundsAndAPressAndDraws() {
        RippleDrawable ripple = new RippleDrawable();
        ripple.setBounds(0, 0, 100, 60);
        assertTrue(ripple.setState(new int[]{android.R.attr.state_pressed}));
        assertTrue(ripple.isRunning());
        ripple.draw(new Canvas(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)));
    }
}
