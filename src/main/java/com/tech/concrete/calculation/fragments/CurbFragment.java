/*
 * Works out concrete for a curb from width, height and length fields plus a waste percentage, and
 * shows the volume and bag counts. On its first onCreateView it binds the views, reads the unit
 * system and default waste from the "pref" preferences, starts a native banner ad load that
 * CurbAdListener answers by calling inflateAdView, and attaches CurbCalculateListener and
 * CurbResetListener to the buttons. The calculate listener validates the inputs before calling
 * calculate, which keeps the waste percentage in a field shared with later calculations.
 */
package com.tech.concrete.calculation.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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

public class CurbFragment extends android.support.v4.app.Fragment {
    public NativeBannerAd nativeBannerAd;
    public RelativeLayout adContainer;
    public LinearLayout adView;
    View rootView;
    EditText heightInput;
    EditText widthInput;
    EditText lengthInput;
    EditText wasteInput;
    Button calculateButton;
    Button resetButton;
    TextView volumeText;
    TextView bagsText;
    TextView poundBagsCountText;
    TextView poundBagsLabel;
    TextView perimeterText;
    RelativeLayout answerLayout;
    RelativeLayout resultLayout;
    /**
     * Only "us" and "matrix" have formulas; any other value yields 0 and is still labelled cubic
     * yards.
     */
    String unitSystem;
    String storedWastePercentText;
    LinearLayout bagsSection;
    /**
     * Overwritten by any nonzero waste typed before a calculation, so it carries over to later
     * ones, even after a reset.
     */
    double wastePercent;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later onCreateView calls return the cached root view, so the preferences are not reread
        // and the listeners are not attached twice.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.activity_curb, null);
            bindViews();
            // Assigned before loadAd because inflateAdView, reached through CurbAdListener,
            // inflates with this context.
            this.context = getActivity();
            loadAd();
            SharedPreferences sharedPref = getContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
            this.unitSystem = sharedPref.getString("key", null);
            this.storedWastePercentText = sharedPref.getString("key1", null);
            if (TextUtils.isEmpty(this.unitSystem)) {
                this.unitSystem = "us";
            }
            // No stored waste means 5.0 and the hint "5.0%"; stored text must parse as a double.
            if (TextUtils.isEmpty(this.storedWastePercentText)) {
                this.wastePercent = 5.0d;
                this.wasteInput.setHint("" + this.wastePercent + "%");
            } else {
                this.wastePercent = Double.parseDouble(this.storedWastePercentText);
                this.wasteInput.setHint("" + this.wastePercent + "%");
            }
            this.calculateButton.setOnClickListener(new CurbCalculateListener(this));
            this.resetButton.setOnClickListener(new CurbResetListener(this));
        }
        return this.rootView;
    }

    private void bindViews() {
        this.heightInput = this.rootView.findViewById(R.id.edit_height);
        this.widthInput = this.rootView.findViewById(R.id.edit_width);
        this.lengthInput = this.rootView.findViewById(R.id.edit_length);
        this.wasteInput = this.rootView.findViewById(R.id.edit_waste);
        this.calculateButton = this.rootView.findViewById(R.id.calculate);
        this.resetButton = this.rootView.findViewById(R.id.reset);
        this.volumeText = this.rootView.findViewById(R.id.txt_answer);
        this.answerLayout = this.rootView.findViewById(R.id.ans_lauout);
        this.resultLayout = this.rootView.findViewById(R.id.res);
        this.bagsText = this.rootView.findViewById(R.id.txt1);
        this.poundBagsCountText = this.rootView.findViewById(R.id.txt2);
        this.poundBagsLabel = this.rootView.findViewById(R.id.txt_perimeter_ans);
        this.perimeterText = this.rootView.findViewById(R.id.txt_perimeter_ans1);
        this.bagsSection = this.rootView.findViewById(R.id.sec_ans);
    }

    private void loadAd() {
        this.nativeBannerAd = new NativeBannerAd(getActivity(), getActivity().getResources().getString(R.string.facebook_native_banner));
        this.nativeBannerAd.setAdListener(new CurbAdListener(this));
        this.nativeBannerAd.loadAd();
    }

    void inflateAdView(NativeBannerAd nativeBannerAd) {
        // Drops the ad's earlier view registration; the container is found in the activity, and
        // each call appends one more ad unit to it.
        nativeBannerAd.unregisterView();
        this.adContainer = getActivity().findViewById(R.id.native_banner_ad_container);
        // Passing the container with attachToRoot false gives the ad unit the container's layout
        // parameters, and the next line adds it.
        this.adView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.native_banner_ad_unit, this.adContainer, false);
        this.adContainer.addView(this.adView);
        AdChoicesView adChoicesView = new AdChoicesView(this.context, nativeBannerAd, true);
        ((RelativeLayout) this.adView.findViewById(R.id.ad_choices_container)).addView(adChoicesView, 0);
        TextView nativeAdTitle = this.adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = this.adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = this.adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = this.adView.findViewById(R.id.native_icon_view);
        android.widget.Button nativeAdCallToAction = this.adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the space of a missing call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // The title and the call-to-action button are the only views registered as clickable; the
        // icon view is passed as its own argument.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(this.adView, nativeAdIconView, clickableViews);
    }

    /**
     * Width, height and length must hold numbers; the click listener rejects empty, "-", "." and
     * "-." values before this runs.
     */
    public void calculate() {
        double volume;
        double waste = 0.0d;
        double width = Double.parseDouble(this.widthInput.getText().toString());
        double height = Double.parseDouble(this.heightInput.getText().toString());
        double length = Double.parseDouble(this.lengthInput.getText().toString());
        // A blank waste field or a lone "-", "." or "-." leaves waste at 0, which keeps the
        // current wastePercent.
        if (!this.wasteInput.getText().toString().matches("-?\\.?")) {
            waste = Double.parseDouble(this.wasteInput.getText().toString());
        }
        // A typed 0 therefore behaves like a blank field.
        if (waste != 0.0d) {
            this.wastePercent = waste;
        }
        if (this.unitSystem.equals("us")) {
            // Width and height are divided by 12 and length is not, and the product is divided by
            // 27. For width 6, height 12 and length 10: 0.5 * 1 * 10 / 27 = 0.18519, then * 1.05
            // for 5% waste = 0.19444.
            volume = ((width / 12.0d) * (height / 12.0d)) * length / 27.0d;
            volume *= (this.wastePercent / 100.0d) + 1.0d;
            this.bagsSection.setVisibility(View.VISIBLE);
            this.poundBagsLabel.setText("80 Pounds bags:");
            // Dividing by 60/2700 multiplies by 45, so 0.19444 shows 8.75 beside "80 Pounds
            // bags:", while bagsText gets 0.19444 * 60 = 11.67, shown as 12.
            this.poundBagsCountText.setText(roundFiveDecimals(volume / (60.0d / 2700.0d)) + " Bags");
        } else if (this.unitSystem.equals("matrix")) {
            // For width 15, height 30, length 10 and 5% waste: 0.15 * 0.3 * 10 * 1.05 = 0.4725
            // cubic meters, which the bag line turns into 37 bags.
            volume = ((width / 100.0d) * (height / 100.0d)) * length;
            volume *= (this.wastePercent / 100.0d) + 1.0d;
        } else {
            volume = 0.0d;
        }
        this.answerLayout.setVisibility(View.VISIBLE);
        this.resultLayout.setVisibility(View.VISIBLE);
        this.volumeText.setText(roundFiveDecimals(volume) + (this.unitSystem.equals("matrix") ? " cubic meters" : " cubic yards"));
        // Cubic meters are counted in cubic yards (0.764554857984 m3 each) for the bags. Dividing
        // by 80/4800 multiplies by 60, so 1.05 gives 63 bags after rounding.
        this.bagsText.setText(roundWhole(volume / (this.unitSystem.equals("matrix") ? 0.764554857984d : 1.0d) / (80.0d / 4800.0d)) + " Bags");
    }

    // rounds to a whole number
    double roundWhole(double d) {
        // DecimalFormat rounds half-even by default, so 11.67 becomes 12 and 12.5 becomes 12, and
        // the US symbols keep the text parseable.
        return Double.valueOf(new DecimalFormat(".", DecimalFormatSymbols.getInstance(Locale.US)).format(d)).doubleValue();
    }

    // rounds to at most five decimal places
    double roundFiveDecimals(double d) {
        // Up to five fraction digits with no trailing zeros, so 0.1944444 becomes 0.19444 and 8.75
        // stays 8.75.
        return Double.valueOf(new DecimalFormat(".#####", DecimalFormatSymbols.getInstance(Locale.US)).format(d)).doubleValue();
    }
}
