/*
 * Computes a concrete volume from length, width and height fields and shows it with bag counts, in
 * US or metric units. onCreateView builds the view once, binds the widgets, starts a native banner
 * ad load, reads the unit system and default waste percent from shared preferences, and then
 * attaches the calculate and reset listeners. ColumnSquareCalculateListener validates input and
 * calls calculate, and ColumnSquareResetListener clears the form. ColumnSquareAdListener calls
 * back through displayNativeAd when the ad arrives. The listeners read the package-private widget
 * fields directly, so bindViews must have run first.
 */
package com.tech.concrete.calculation.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.NativeBannerAd;
import com.rey.material.widget.Button;
import com.tech.concrete.calculation.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ColumnSquareFragment extends Fragment {
    public RelativeLayout adContainer;
    public LinearLayout adUnitView;
    /**
     * Set by loadAd and compared by ColumnSquareAdListener with the ad that finished loading.
     */
    public NativeBannerAd bannerAd;
    /**
     * Inflated on the first onCreateView and kept, so later calls return the same view without
     * rebinding, reloading the ad or re-reading preferences.
     */
    View rootView;
    EditText heightInput;
    EditText widthInput;
    EditText lengthInput;
    EditText wasteInput;
    Button calculateButton;
    Button resetButton;
    TextView answerText;
    TextView bagsText;
    TextView poundBagsText;
    TextView poundBagsLabel;
    TextView perimeterText;
    RelativeLayout answerLayout;
    RelativeLayout resultLayout;
    /**
     * calculate compares this with "us" and "matrix"; any other stored value gives a volume of 0,
     * labelled in cubic yards.
     */
    String unitSystem;
    String wasteSetting;
    LinearLayout answerSection;
    /**
     * Starts as the stored percent or 5.0. Any nonzero waste typed before a calculation replaces
     * it, and it then stays in effect for later calculations made with a blank waste field.
     */
    double wastePercent;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.rootView == null) {

            this.rootView = inflater.inflate(R.layout.activity_column_square, null);
            bindViews();
            context = getActivity();

            loadAd();

            // "key" holds the unit system and "key1" holds the waste percent as text.
            SharedPreferences prefs = getContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
            unitSystem = prefs.getString("key", null);
            wasteSetting = prefs.getString("key1", null);
            // A missing or empty unit preference falls back to US units.
            if (TextUtils.isEmpty(unitSystem)) {
                unitSystem = "us";
            }
            if (TextUtils.isEmpty(wasteSetting)) {
                wastePercent = 5.0;
                wasteInput.setHint("" + wastePercent + "%");
            } else {
                // The stored text must parse as a number, or Double.parseDouble throws here. The
                // hint shows it as a double, so a stored 7 becomes "7.0%".
                wastePercent = Double.parseDouble(wasteSetting);
                wasteInput.setHint("" + wastePercent + "%");
            }
            calculateButton.setOnClickListener(new ColumnSquareCalculateListener(this));

            resetButton.setOnClickListener(new ColumnSquareResetListener(this));
        }

        return rootView;
    }

    /**
     * Looks up the ad container in the host activity's layout, not in rootView, and adds a new
     * unit view to it on each call.
     */
    private void showNativeAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any view it was registered with before it is registered again at
        // the end of this method.
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        adContainer = getActivity().findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        adUnitView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, adContainer, false);
        adContainer.addView(adUnitView);
        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adUnitView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);
        TextView nativeAdTitle = adUnitView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adUnitView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adUnitView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adUnitView.findViewById(R.id.native_icon_view);
        android.widget.Button nativeAdCallToAction = adUnitView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adUnitView, nativeAdIconView, clickableViews);
    }

    // Lets the ad listener show the loaded ad through the private method.
    static void displayNativeAd(ColumnSquareFragment fragment, NativeBannerAd nativeBannerAd) {
        fragment.showNativeAd(nativeBannerAd);
    }

    /**
     * Resolves the widgets from rootView. It runs before the listeners are attached, because they
     * read these fields.
     */
    private void bindViews() {
        heightInput = rootView.findViewById(R.id.edit_height);
        widthInput = rootView.findViewById(R.id.edit_width);
        lengthInput = rootView.findViewById(R.id.edit_length);
        wasteInput = rootView.findViewById(R.id.edit_waste);
        calculateButton = rootView.findViewById(R.id.calculate);
        resetButton = rootView.findViewById(R.id.reset);
        answerText = rootView.findViewById(R.id.txt_answer);
        answerLayout = rootView.findViewById(R.id.ans_lauout);
        resultLayout = rootView.findViewById(R.id.res);
        bagsText = rootView.findViewById(R.id.txt1);
        poundBagsText = rootView.findViewById(R.id.txt2);
        poundBagsLabel = rootView.findViewById(R.id.txt_perimeter_ans);
        perimeterText = rootView.findViewById(R.id.txt_perimeter_ans1);
        answerSection = rootView.findViewById(R.id.sec_ans);
    }

    /**
     * The listener is set before loadAd so the load result reaches ColumnSquareAdListener.
     */
    private void loadAd() {

        // Instantiate an NativeBannerAd object.
        bannerAd = new NativeBannerAd(getActivity(), getActivity().getResources().getString(R.string.facebook_native_banner));
        // Set a listener to get notified on changes or when the user interact with the ad.
        bannerAd.setAdListener(new ColumnSquareAdListener(this));
        // Initiate a request to load an ad.
        bannerAd.loadAd();
    }

    /**
     * Rounds to a whole number with DecimalFormat's default half-even rounding. Locale.US symbols
     * give a "." that Double.valueOf can read. The result stays a double, so 22 shows as "22.0
     * Bags".
     */
    double formatWhole(double d) {
        return Double.valueOf(new DecimalFormat(".", DecimalFormatSymbols.getInstance(Locale.US)).format(d)).doubleValue();
    }

    /**
     * Width, height and length must already hold parseable text, which
     * ColumnSquareCalculateListener checks before calling.
     */
    public void calculate() {
        double width = Double.parseDouble(widthInput.getText().toString());
        double height = Double.parseDouble(heightInput.getText().toString());
        double length = Double.parseDouble(lengthInput.getText().toString());
        double waste = 0.0;
        // A blank waste field also matches this pattern, so it leaves waste at 0.
        if (!wasteInput.getText().toString().matches("-?\\.?")) {
            waste = Double.parseDouble(wasteInput.getText().toString());
        }
        // Zero stands for no typed waste, so a typed 0 also keeps the earlier percent.
        if (waste != 0.0) {
            wastePercent = waste;
        }
        double volume = 0.0;
        if (unitSystem.equals("us")) {
            // Length and width are divided by 12, and the product by 27 to turn cubic feet into
            // cubic yards. For example, length 24, width 18 and height 6 give 2*1.5*6/27 = 0.66667
            // before waste.
            volume = (((length / 12.0) * (width / 12.0)) * height) / 27.0;
            // Scales by 1 + percent/100, so 5% turns 0.66667 into 0.7.
            volume *= (wastePercent / 100.0) + 1.0;
            answerSection.setVisibility(View.VISIBLE);
            poundBagsLabel.setText("80 Pounds bags:");
            // Dividing by 0.0222… multiplies by 45, so 0.7 cubic yards gives 31.5 bags.
            poundBagsText.setText(formatDecimal(volume / 0.022222222222222223D) + " Bags");
        } else if (unitSystem.equals("matrix")) {
            // Length and width are divided by 100 and height is used as entered. For example, 30,
            // 30 and 3 give 0.27, which becomes 0.2835 with 5% waste.
            volume = ((length / 100.0) * (width / 100.0)) * height;
            volume *= (wastePercent / 100.0) + 1.0;
        }
        // Only the US branch shows answerSection and the 80-pound line, while these two layouts
        // are shown for every unit system.
        answerLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        // For the metric 0.2835, the bag line below gives 0.2835/0.76455 = 0.3708 cubic yards,
        // times 60, rounded to 22.
        answerText.setText(formatDecimal(volume) + (unitSystem.equals("matrix") ? " cubic meters" : " cubic yards"));
        // Cubic meters are counted in cubic yards (0.764554857984 m3 each) for the bags. Dividing
        // by 0.01666… multiplies by 60, then the result is rounded to a whole number: 0.38889
        // gives 23.
        bagsText.setText(formatWhole(volume / (unitSystem.equals("matrix") ? 0.764554857984D : 1.0D) / 0.016666666666666666D) + " Bags");
    }

    /**
     * Rounds half-even to at most five decimals with Locale.US symbols, so Double.valueOf can
     * parse the text; 0.388888… becomes 0.38889.
     */
    double formatDecimal(double d) {
        return Double.valueOf(new DecimalFormat(".#####", DecimalFormatSymbols.getInstance(Locale.US)).format(d)).doubleValue();
    }
}
