/*
 * Opens each of the ten calculator screens by name, as the home list does, types dimensions, taps
 * Calculate and compares the volume and bag counts with values worked by hand, then taps Reset and
 * checks what is cleared. Further tests cover which empty or partial entries are flagged, a
 * comma-decimal locale, metric units, the waste percentage from settings against the typed one, an
 * unrecognised unit, the ad banner after consent and the options menu. Settings are written to the
 * shared preferences before a screen is opened, and the hint checks show the screen has read them
 * by then.
 */
package com.tech.concrete.calculation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.concrete.calculation.Calculation.Main_Calculation;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CalculatorTest extends AppTest {

    /**
     * The order of ids in these arrays matters only where they are paired with typed values;
     * reset() just checks that each is empty.
     */
    static final int[] WIDTH_HEIGHT_LENGTH = {R.id.edit_width, R.id.edit_height, R.id.edit_length};
    static final int[] WIDTH_HEIGHT = {R.id.edit_width, R.id.edit_height};
    /**
     * The screen names in home-list order; each one is passed as the "string" extra and comes back
     * as the action bar title.
     */
    static final String[] NAMES = {"Slab Rectangle", "Slab Circle", "Slab Half Circle", "Slab Area", "Curb",
            "Curb w/ Gutter", "Footing", "Wall", "Column-Round", "Column-Square"};

    /**
     * The unit goes under "key" and the waste under "key1" in the "pref" file; commit writes
     * synchronously, so the next screen opened reads the new values. A null waste removes the key,
     * and the screen then shows its default of 5%.
     */
    static void savePreferences(String unit, String waste) {
        app().getSharedPreferences("pref", 0).edit().putString("key", unit).putString("key1", waste).commit();
    }

    static int visibility(Main_Calculation screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** Types the value into every field of the calculator but the waste. */
    static void fillDimensions(Main_Calculation screen, String value) {
        // Searching only container2 picks up exactly the fields of the open calculator, so one
        // call works for all ten screens without a list of ids; the waste is left empty so that
        // the saved or default waste applies.
        for (EditText field : find(screen.findViewById(R.id.container2), EditText.class, new ArrayList<>())) {
            if (field.getId() != R.id.edit_waste) {
                field.setText(value);
            }
        }
    }

    /** Types the values into the fields, taps Calculate and checks the three results. */
    static Main_Calculation calculate(String name, int[] fields, String[] values, String volume,
                                      String bags, String poundBags) {
        Main_Calculation screen = openCalculation(name);
        // The title confirms that the name in the extra chose the intended calculator.
        assertEquals(name, screen.getSupportActionBar().getTitle().toString());
        for (int i = 0; i < fields.length; i++) {
            // Ids and values are paired by index, so values must be at least as long as fields.
            type(screen, fields[i], values[i]);
        }
        click(screen, R.id.calculate);
        assertEquals(View.VISIBLE, visibility(screen, R.id.ans_lauout));
        assertEquals(View.VISIBLE, visibility(screen, R.id.res));
        // By the expected strings, the volume is shown to at most five decimals, while 60 lb bags
        // are rounded to a whole count and 80 lb bags keep five decimals: 1.296296 x 60 = 77.78
        // gives "78.0", and 1.296296 x 45 gives "58.33333".
        assertEquals(volume, text(screen, R.id.txt_answer));
        assertEquals(bags + " Bags", text(screen, R.id.txt1));
        // A null poundBags asserts instead that the 80 lb row is hidden.
        if (poundBags == null) {
            assertEquals(View.GONE, visibility(screen, R.id.sec_ans));
        } else {
            assertEquals(View.VISIBLE, visibility(screen, R.id.sec_ans));
            assertEquals("80 Pounds bags:", text(screen, R.id.txt_perimeter_ans));
            assertEquals(poundBags + " Bags", text(screen, R.id.txt2));
        }
        return screen;
    }

    /** Taps Reset and checks that the fields and the answer are cleared and the results hidden. */
    static void reset(Main_Calculation screen, int... fields) {
        // Most screens hide the answer layout on Reset; the overload below lets a caller expect
        // another visibility.
        reset(screen, View.GONE, fields);
    }

    /**
     * The waste field and the answer text must be cleared even though the test typed no waste.
     */
    static void reset(Main_Calculation screen, int answerVisibility, int... fields) {
        click(screen, R.id.reset);
        for (int field : fields) {
            assertEquals("", text(screen, field));
        }
        assertEquals("", text(screen, R.id.edit_waste));
        assertEquals("", text(screen, R.id.txt_answer));
        assertEquals(answerVisibility, visibility(screen, R.id.ans_lauout));
        assertEquals(View.GONE, visibility(screen, R.id.res));
    }

    // Volumes by hand, with the default 5% waste: US slabs are length x width (ft) x thickness
    // (in) / 12 / 27 yd3; bags are 60 a yard (60 lb) and 45 a yard (80 lb).

    @Test
    public void slabRectangle() {
        // 10 x 10 x 4/12 = 33.333 ft3 = 1.234568 yd3, x 1.05 = 1.296296.
        Main_Calculation screen = calculate("Slab Rectangle", new int[]{R.id.edit_length, R.id.edit_width, R.id.edit_height},
                new String[]{"10", "10", "4"}, "1.2963 cubic yards", "78.0", "58.33333");
        reset(screen, WIDTH_HEIGHT_LENGTH);
    }

    @Test
    public void slabCircle() {
        // pi x 10^2 x 4/12 / 27 = 3.878509 yd3, x 1.05 = 4.072435.
        Main_Calculation screen = calculate("Slab Circle", WIDTH_HEIGHT, new String[]{"10", "4"},
                "4.07243 cubic yards", "244.0", "183.25957");
        // This Reset leaves the emptied answer line shown, and hides the extra perimeter line.
        reset(screen, View.VISIBLE, WIDTH_HEIGHT);
        assertEquals(View.GONE, visibility(screen, R.id.txt_perimeter_ans1));
    }

    @Test
    public void slabHalfCircle() {
        // pi x 2^2 x 12/12 / 27 / 2 = 0.232711 yd3, x 1.05 = 0.244346.
        Main_Calculation screen = calculate("Slab Half Circle", WIDTH_HEIGHT, new String[]{"2", "12"},
                "0.24435 cubic yards", "15.0", "10.99557");
        reset(screen, WIDTH_HEIGHT);
    }

    @Test
    public void slabArea() {
        // 54 ft2 x 6/12 ft = 27 ft3 = 1 yd3, x 1.05.
        Main_Calculation screen = calculate("Slab Area", WIDTH_HEIGHT, new String[]{"54", "6"},
                "1.05 cubic yards", "63.0", "47.25");
        reset(screen, WIDTH_HEIGHT);
    }

    @Test
    public void curb() {
        // 6/12 x 12/12 x 54 ft = 27 ft3 = 1 yd3, x 1.05.
        Main_Calculation screen = calculate("Curb", WIDTH_HEIGHT_LENGTH, new String[]{"6", "12", "54"},
                "1.05 cubic yards", "63.0", "47.25");
        reset(screen, WIDTH_HEIGHT_LENGTH);
    }

    @Test
    public void curbWithGutter() {
        // (6/12 x 12/12 + 12/12 x 12/12) x 18 ft = 27 ft3 = 1 yd3, x 1.05.
        Main_Calculation screen = calculate("Curb w/ Gutter",
                new int[]{R.id.edit_width, R.id.edit_height, R.id.edit_g_h, R.id.edit_g_w, R.id.edit_length},
                new String[]{"6", "12", "12", "12", "18"}, "1.05 cubic yards", "63.0", "47.25");
        reset(screen, WIDTH_HEIGHT_LENGTH);
    }

    @Test
    public void footing() {
        // 12/12 x 24/12 x 13.5 ft = 27 ft3 = 1 yd3, x 1.05.
        Main_Calculation screen = calculate("Footing", WIDTH_HEIGHT_LENGTH, new String[]{"12", "24", "13.5"},
                "1.05 cubic yards", "63.0", "47.25");
        reset(screen, WIDTH_HEIGHT_LENGTH);
    }

    @Test
    public void wall() {
        // 10 ft x 8 ft x 6/12 ft = 40 ft3 = 1.481481 yd3, x 1.05 = 1.555556.
        Main_Calculation screen = calculate("Wall", WIDTH_HEIGHT_LENGTH, new String[]{"6", "8", "10"},
                "1.55556 cubic yards", "93.0", "70.0");
        reset(screen, WIDTH_HEIGHT_LENGTH);
    }

    @Test
    public void columnRound() {
        // pi x (12/12)^2 x 9 ft = 28.274334 ft3 = 1.047198 yd3, x 1.05 = 1.099557.
        Main_Calculation screen = calculate("Column-Round", WIDTH_HEIGHT, new String[]{"12", "9"},
                "1.09956 cubic yards", "66.0", "49.48008");
        reset(screen, WIDTH_HEIGHT);
    }

    @Test
    public void columnSquare() {
        // 12/12 x 12/12 x 10 ft = 10 ft3 = 0.370370 yd3, x 1.05 = 0.388889.
        Main_Calculation screen = calculate("Column-Square", WIDTH_HEIGHT_LENGTH, new String[]{"12", "10", "12"},
                "0.38889 cubic yards", "23.0", "17.5");
        reset(screen, WIDTH_HEIGHT_LENGTH);
    }

    /**
     * Taps Calculate, then asserts that the flagged field alone carries the message and every
     * other listed field has no error.
     */
    static void assertOnlyFlagged(Main_Calculation screen, int flagged, int... fields) {
        click(screen, R.id.calculate);
        for (int field : fields) {
            CharSequence error = ((EditText) screen.findViewById(field)).getError();
            if (field == flagged) {
                assertEquals("Please enter a value", error.toString());
            } else {
                assertNull(error);
            }
            ((EditText) screen.findViewById(field)).setError(null);
        }
        // Any flagged field keeps the answer hidden.
        assertEquals(View.GONE, visibility(screen, R.id.ans_lauout));
    }

    /**
     * Only the first field that is empty or holds a lone "-" is flagged on each tap. The order is
     * width, height, length, and on the gutter screen width, height, gutter height, gutter width,
     * length.
     */
    @Test
    public void calculateFlagsOnlyTheFirstEmptyOrLoneMinusFieldInOrder() {
        Main_Calculation slab = openCalculation("Slab Rectangle");
        // All three fields are empty, yet only width is flagged.
        assertOnlyFlagged(slab, R.id.edit_width, WIDTH_HEIGHT_LENGTH);
        type(slab, R.id.edit_width, "-");
        assertOnlyFlagged(slab, R.id.edit_width, WIDTH_HEIGHT_LENGTH);
        type(slab, R.id.edit_width, "10");
        type(slab, R.id.edit_height, "-");
        assertOnlyFlagged(slab, R.id.edit_height, WIDTH_HEIGHT_LENGTH);
        type(slab, R.id.edit_height, "4");
        // Width and height now hold numbers, so the flag moves on to the still-empty length.
        assertOnlyFlagged(slab, R.id.edit_length, WIDTH_HEIGHT_LENGTH);

        int[] curb = {R.id.edit_width, R.id.edit_height, R.id.edit_g_h, R.id.edit_g_w, R.id.edit_length};
        Main_Calculation gutter = openCalculation("Curb w/ Gutter");
        type(gutter, R.id.edit_width, "6");
        type(gutter, R.id.edit_height, "12");
        // Gutter height is checked before gutter width, although both are empty here.
        assertOnlyFlagged(gutter, R.id.edit_g_h, curb);
        type(gutter, R.id.edit_g_h, "6");
        type(gutter, R.id.edit_g_w, "-");
        assertOnlyFlagged(gutter, R.id.edit_g_w, curb);
        type(gutter, R.id.edit_g_w, "12");
        assertOnlyFlagged(gutter, R.id.edit_length, curb);
    }

    /**
     * For every screen, "-." in a dimension is flagged like an empty field, while "." in the waste
     * field is treated as no waste typed.
     */
    @Test
    public void aDotWithOrWithoutAMinusIsFlaggedInADimensionAndPassedOverInTheWaste() {
        for (String name : NAMES) {
            Main_Calculation screen = openCalculation(name);
            // Width is filled here as well and then overwritten, so only width is invalid.
            fillDimensions(screen, "12");
            type(screen, R.id.edit_width, "-.");
            click(screen, R.id.calculate);
            assertEquals(name, "Please enter a value", ((EditText) screen.findViewById(R.id.edit_width)).getError().toString());
            assertEquals(name, View.GONE, visibility(screen, R.id.ans_lauout));

            type(screen, R.id.edit_width, "12");
            click(screen, R.id.calculate);
            // The answer from a valid calculation with an empty waste field is kept as the
            // reference for the "." case.
            String withTheSavedWaste = text(screen, R.id.txt_answer);
            type(screen, R.id.edit_waste, ".");
            click(screen, R.id.calculate);
            assertEquals(name, withTheSavedWaste, text(screen, R.id.txt_answer));
        }
    }

    /**
     * The German locale uses a comma as the decimal separator; running the ten tests again checks
     * that the typed dot values still parse and the results keep their dot format.
     */
    @Test
    public void aCommaLocaleGivesTheSameResults() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            slabRectangle();
            slabCircle();
            slabHalfCircle();
            slabArea();
            curb();
            curbWithGutter();
            footing();
            wall();
            columnRound();
            columnSquare();
        } finally {
            // The default locale is global to the JVM, so it is restored even if an assertion
            // fails, or it would carry into later tests.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void metricGivesCubicMetersAndTheirBags() {
        // "matrix" selects metric units; the null waste leaves the default 5%.
        savePreferences("matrix", null);
        // Every field 10: lengths, widths and radii in m, thicknesses and sections in cm, areas in
        // m2; with 5% waste. Bags are 60 a cubic yard, 78.48 a cubic meter.
        String[][] results = {
                {"Slab Rectangle", "10.5", "824.0"}, // 10 x 10 x 0.1
                {"Slab Circle", "32.98672", "2589.0"}, // pi x 10^2 x 0.1
                {"Slab Half Circle", "16.49336", "1294.0"}, // pi x 10^2 x 0.1 / 2
                {"Slab Area", "1.05", "82.0"}, // 10 x 0.1
                {"Curb", "0.105", "8.0"}, // 0.1 x 0.1 x 10
                {"Curb w/ Gutter", "0.21", "16.0"}, // (0.1 x 0.1 + 0.1 x 0.1) x 10
                {"Footing", "0.105", "8.0"}, // 0.1 x 0.1 x 10
                {"Wall", "10.5", "824.0"}, // 10 x 10 x 0.1
                {"Column-Round", "0.32987", "26.0"}, // pi x 0.1^2 x 10
                {"Column-Square", "0.105", "8.0"}}; // 0.1 x 0.1 x 10
        for (String[] result : results) {
            Main_Calculation screen = openCalculation(result[0]);
            // Every field of the screen gets 10, so each row of the table above needs only the
            // name and the two expected results. For example 10.5 m3 x 78.48 = 824.04 gives
            // "824.0" bags.
            fillDimensions(screen, "10");
            click(screen, R.id.calculate);
            assertEquals(result[0], result[1] + " cubic meters", text(screen, R.id.txt_answer));
            assertEquals(result[0], result[2] + " Bags", text(screen, R.id.txt1));
            // Metric results have no 80 lb row.
            assertEquals(result[0], View.GONE, visibility(screen, R.id.sec_ans));
        }
    }

    @Test
    public void wasteComesFromTheSettingsUntilANonZeroWasteIsTyped() {
        savePreferences("us", "10");
        Main_Calculation wall = openCalculation("Wall");
        // The saved waste is shown as the field's hint, formatted as a decimal with a percent
        // sign.
        assertEquals("10.0%", ((EditText) wall.findViewById(R.id.edit_waste)).getHint().toString());
        type(wall, R.id.edit_width, "6");
        type(wall, R.id.edit_height, "8");
        type(wall, R.id.edit_length, "10");
        // 1.481481 yd3 x 1.10 with the field empty, x 1.20 once 20 is typed, and still x 1.20
        // when 0 is typed.
        click(wall, R.id.calculate);
        assertEquals("1.62963 cubic yards", text(wall, R.id.txt_answer));
        type(wall, R.id.edit_waste, "20");
        click(wall, R.id.calculate);
        assertEquals("1.77778 cubic yards", text(wall, R.id.txt_answer));
        type(wall, R.id.edit_waste, "0");
        click(wall, R.id.calculate);
        assertEquals("1.77778 cubic yards", text(wall, R.id.txt_answer));

        // The slab too: 1.234568 yd3 x 1.10 with the field empty.
        Main_Calculation slab = openCalculation("Slab Rectangle");
        // The fresh screen is back at the saved 10% (1.234568 x 1.10 = 1.358025), so the 20 typed
        // on the Wall screen did not change the saved setting.
        type(slab, R.id.edit_length, "10");
        type(slab, R.id.edit_width, "10");
        type(slab, R.id.edit_height, "4");
        click(slab, R.id.calculate);
        assertEquals("1.35802 cubic yards", text(slab, R.id.txt_answer));
    }

    @Test
    public void anUnknownUnitGivesNoVolume() {
        // "uk" matches neither unit that the tests use, and the missing waste gives the 5% default
        // in the hint.
        savePreferences("uk", null);
        Main_Calculation slab = openCalculation("Slab Rectangle");
        assertEquals("5.0%", ((EditText) slab.findViewById(R.id.edit_waste)).getHint().toString());
        type(slab, R.id.edit_width, "10");
        type(slab, R.id.edit_height, "4");
        type(slab, R.id.edit_length, "10");
        click(slab, R.id.calculate);
        // With no volume, the answer shows 0.0 and no bags, and the 80 lb row stays hidden.
        assertEquals("0.0 cubic yards", text(slab, R.id.txt_answer));
        assertEquals("0.0 Bags", text(slab, R.id.txt1));
        assertEquals(View.GONE, visibility(slab, R.id.sec_ans));
    }

    @Test
    public void everyCalculatorShowsABannerOnceAdsAreAllowed() {
        // Consent is answered Yes on the home screen first, because ads load only after consent.
        startHomeAnswering(YES);
        for (String name : NAMES) {
            RelativeLayout banner = openCalculation(name).findViewById(R.id.native_banner_ad_container);
            // Each banner container holds exactly one ad view, and its title view carries the
            // loaded ad's text.
            assertEquals(name, 1, banner.getChildCount());
            assertEquals(name, "Sample ad", ((TextView) banner.findViewById(R.id.native_ad_title)).getText().toString());
        }
    }

    @Test
    public void theMenuRatesSharesSendsAndOpensTheSettings() {
        Main_Calculation screen = openCalculation("Curb");
        shadowOf(screen).clickMenuItem(R.id.nav_ratting);
        // Rate starts a view intent for the store details of this package.
        assertEquals("market://details?id=com.tech.concrete.calculation", nextStarted().getDataString());

        shadowOf(screen).clickMenuItem(R.id.nav_share);
        // Share wraps a text intent in a chooser whose text is the store web page.
        assertEquals(HomeScreenTest.STORE_PAGE, chosen().getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(screen).clickMenuItem(R.id.nav_send);
        Intent report = chosen();
        assertEquals("message/rfc822", report.getType());
        assertEquals("support@mail.example", report.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The subject is the app name with the version "1.0" appended, with no space between them.
        assertEquals("Concrete calculator1.0", report.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(report.getStringExtra(Intent.EXTRA_TEXT).contains("Display Width"));

        shadowOf(screen).clickMenuItem(R.id.nav_setting);
        Intent settings = nextStarted();
        // Checked first, so that a missing start fails here rather than with a
        // NullPointerException on the next line.
        assertNotNull(settings);
        assertEquals(Setting_Activity.class.getName(), settings.getComponent().getClassName());
    }
}
