/*
 * Drives the settings screen under Robolectric and checks that its choices persist. The first test
 * checks the title, the two unit choices and the default 5% waste. It then picks Metric, enters
 * 10% and presses Done, and expects the units and waste in the "pref" preferences and MainActivity
 * started next. It reopens the screen to see both choices restored, and runs a wall calculation
 * that must use them. The second test clicks the toolbar's image buttons and expects the activity
 * to finish.
 */
package com.tech.concrete.calculation;

import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    /**
     * Each call builds a fresh activity, so the reopen checks see only what an earlier Done
     * stored, not state left in the old screen.
     */
    static Setting_Activity openSettings() {
        Setting_Activity settings = Robolectric.buildActivity(Setting_Activity.class).setup().get();
        idle();
        return settings;
    }

    static void select(Setting_Activity settings, int position) {
        ((Spinner) settings.findViewById(R.id.spinner)).setSelection(position);
        idle();
    }

    @Test
    public void doneSavesTheUnitsAndTheWasteAndACalculatorThenWorksInMetric() {
        Setting_Activity settings = openSettings();
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        Spinner spinner = settings.findViewById(R.id.spinner);
        assertEquals(2, spinner.getCount());
        assertEquals("US", spinner.getItemAtPosition(0).toString());
        assertEquals("Metric", spinner.getItemAtPosition(1).toString());
        assertEquals("5%", text(settings, R.id.edit_width));

        // Position 1 is Metric; it also makes the later wall calculation report cubic meters.
        select(settings, 1);
        type(settings, R.id.edit_width, "10%");
        click(settings, R.id.done);
        // Metric is saved under "key" as "matrix", and the waste goes under "key1" with its % sign
        // removed, so "10%" becomes "10".
        SharedPreferences pref = app().getSharedPreferences("pref", 0);
        assertEquals("matrix", pref.getString("key", null));
        assertEquals("10", pref.getString("key1", null));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        settings = openSettings();
        assertEquals(1, ((Spinner) settings.findViewById(R.id.spinner)).getSelectedItemPosition());
        assertEquals("10%", text(settings, R.id.edit_width));

        // 5 m x 3 m x 20/100 m = 3 m3, x 1.10 = 3.3; bags are 78.48 a cubic meter, no 80 lb row.
        CalculatorTest.calculate("Wall", CalculatorTest.WIDTH_HEIGHT_LENGTH,
                new String[]{"20", "3", "5"}, "3.3 cubic meters", "259.0", null);

        // This reuses the first activity rather than reopening it, so Done runs again on the same
        // screen.
        select(settings, 0);
        click(settings, R.id.done);
        assertEquals("us", pref.getString("key", null));

        // A field holding only "%" saves no waste, and the settings then show 5%.
        type(settings, R.id.edit_width, "%");
        click(settings, R.id.done);
        // The assertion expects an empty string, not a removed key: a removed key would give the
        // null default here and fail.
        assertEquals("", pref.getString("key1", null));
        assertEquals("5%", text(openSettings(), R.id.edit_width));
    }

    @Test
    public void theToolbarArrowGoesBack() {
        Setting_Activity settings = openSettings();
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // Every ImageButton in the toolbar is clicked, and the back arrow is among them; finishing
        // the activity is the only effect checked.
        for (View button : find(toolbar, ImageButton.class, new ArrayList<>())) {
            button.performClick();
        }
        assertTrue(settings.isFinishing());
    }
}
