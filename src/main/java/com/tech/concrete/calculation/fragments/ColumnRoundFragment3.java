/*
 * Computes a concrete volume from the typed width and height, scales it up by a waste percentage,
 * and shows it together with a bag count. onCreateView builds the view once and caches it, binds
 * its widgets, reads the unit system and default waste from the "pref" shared preferences, and
 * wires the calculate and reset buttons to listener classes that receive this fragment. calculate
 * reads the bound fields and unitSystem, so it can only run after onCreateView. A native banner ad
 * is requested at the same time, and populateNativeAd fills an ad unit into the activity's
 * container.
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

public class ColumnRoundFragment3 extends Fragment {

    String wastePercentText;
    String unitSystem;
    View rootView;
    EditText heightInput;
    EditText widthInput;

    TextView poundBagsLabel;
    TextView perimeterText;
    Button calculateButton;
    Button resetButton;
    TextView answerText;
    TextView bagsText;
    TextView cubicYardsLabel;
    TextView poundBagsText;
    Context context;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout adView;
    EditText wasteInput;
    public RelativeLayout adContainer;
    RelativeLayout answerLayout;
    RelativeLayout resultLayout;
    LinearLayout secondaryAnswerLayout;
    /**
     * Waste as a percent, so 5 means 5%. It starts from preferences and is replaced by any
     * non-zero waste typed before calculate, and later blank inputs keep reusing that value.
     */
    double wastePercent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated and set up only once; later calls return the cached rootView, so
        // the bound fields and listeners carry over when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_column_round, null);
            bindViews();
            context = getActivity();
            loadNativeAd();
            SharedPreferences settings = getContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
            unitSystem = settings.getString("key", null);
            wastePercentText = settings.getString("key1", null);
            // A missing or empty unit setting falls back to "us"; calculate only handles "us" and
            // "matrix".
            if (TextUtils.isEmpty(unitSystem)) {
                unitSystem = "us";
            }
            if (TextUtils.isEmpty(wastePercentText)) {
                wastePercent = 5;
            } else
                wastePercent = Double.parseDouble(wastePercentText);
            // Shows the default as a hint, for example "5.0%" for the fallback value.
            wasteInput.setHint("" + wastePercent + "%");


            calculateButton.setOnClickListener(new SlabCalculateListener3(this));
            resetButton.setOnClickListener(new SlabResetListener3(this));
        }
        return rootView;
    }





    void populateNativeAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from any earlier views before binding it to a freshly inflated unit.
        nativeBannerAd.unregisterView();


        // The container is looked up in the activity's layout, not in rootView, and each call
        // inflates and adds one more ad unit to it.
        adContainer = getActivity().findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(context);
        adView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_unit, adContainer, false);
        adContainer.addView(adView);


        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(context, nativeBannerAd, true);
        adChoicesContainer.addView(adChoicesView, 0);


        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        android.widget.Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);


        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // Only the title and the call-to-action button are registered to react to clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);
    }


    private void bindViews() {
        heightInput = rootView.findViewById(R.id.edit_height);
        widthInput = rootView.findViewById(R.id.edit_width);
        wasteInput = rootView.findViewById(R.id.edit_waste);
        calculateButton = rootView.findViewById(R.id.calculate);
        resetButton = rootView.findViewById(R.id.reset);
        answerText = rootView.findViewById(R.id.txt_answer);
        answerLayout = rootView.findViewById(R.id.ans_lauout);
        cubicYardsLabel = rootView.findViewById(R.id.txt);
        resultLayout = rootView.findViewById(R.id.res);
        bagsText = rootView.findViewById(R.id.txt1);
        poundBagsText = rootView.findViewById(R.id.txt2);
        poundBagsLabel = rootView.findViewById(R.id.txt_perimeter_ans);
        perimeterText = rootView.findViewById(R.id.txt_perimeter_ans1);
        secondaryAnswerLayout = rootView.findViewById(R.id.sec_ans);


    }

    private void loadNativeAd() {
        nativeBannerAd = new NativeBannerAd(getActivity(),
                getActivity().getResources().getString(R.string.facebook_native_banner
                ));
        nativeBannerAd.setAdListener(new SlabAdListener3(this));
        nativeBannerAd.loadAd();
    }


    public void calculate() {
        // parseDouble throws on text such as "", "-" or ".", so both fields must already hold
        // numbers.
        double width = Double.parseDouble(widthInput.getText().toString());
        double height = Double.parseDouble(heightInput.getText().toString());
        double waste=0;


        // An empty field, "-", "." or "-." matches this pattern and leaves waste at 0.
        if (!wasteInput.getText().toString().matches("-?\\.?"))


            waste= Double.parseDouble(wasteInput.getText().toString());
        // Zero keeps the current wastePercent, so a blank or 0 waste field reuses the preference
        // or the last value entered.
        if (waste != 0)
            wastePercent = waste;
        double volume=0;
        if (unitSystem.equals("us")) {
            // Example: height 6, width 10, waste 5 gives 6/12*10/27*1.05 ≈ 0.19444.
            volume = (((height / 12) * width) / 27) * ((wastePercent / 100) + 1);
            secondaryAnswerLayout.setVisibility(View.VISIBLE);
            poundBagsLabel.setText("80 Pounds bags:");
            poundBagsText.setText(formatFiveDecimals((volume / 0.022222222222222223)) + " Bags");


        } else if (unitSystem.equals("matrix")) {
            // Example: height 10, width 2, waste 5 gives 0.1*2*1.05 = 0.21. Any other unitSystem
            // leaves volume at 0.
            volume = (((height / 100) * width) * ((wastePercent / 100) + 1));
        }
        answerLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.VISIBLE);
        answerText.setText(formatFiveDecimals(volume) + (unitSystem.equals("matrix") ? " cubic meters" : " cubic yards"));
        // Cubic meters are counted in cubic yards (0.764554857984 m3 each) for the bags.
        bagsText.setText(formatWhole((volume / (unitSystem.equals("matrix") ? 0.764554857984 : 1) / 0.016666666666666666)) + " Bags");


    }

    /**
     * Rounds to at most five decimals using DecimalFormat's default HALF_EVEN mode. The US '.'
     * separator lets Double.valueOf parse the text back on any device locale, so 0.194444 becomes
     * 0.19444.
     */
    double formatFiveDecimals(double number) {
        return Double.valueOf(new DecimalFormat(".#####", DecimalFormatSymbols.getInstance(Locale.US)).format(number));
    }

    /**
     * Does the same round-trip with no fraction digits, so 12.6 becomes 13.0 and the text reads
     * like "13.0 Bags".
     */
    double formatWhole(double number) {
        return Double.valueOf(new DecimalFormat(".", DecimalFormatSymbols.getInstance(Locale.US)).format(number));
    }


}
