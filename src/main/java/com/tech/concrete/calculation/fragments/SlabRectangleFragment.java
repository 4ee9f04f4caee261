/*
 * Computes the concrete for a rectangular slab from length, width, height and a waste percentage,
 * and shows the volume and bag counts beside a native banner ad. onCreateView builds the view tree
 * once, binds widgets, starts the ad load, reads the unit system and default waste from shared
 * preferences and wires the buttons. calculate reads the four inputs and writes the answer views,
 * sharing unitSystem and wastePercent with onCreateView; SlabAdListener calls showNativeAd when
 * the ad loads.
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

public class SlabRectangleFragment extends android.support.v4.app.Fragment {
    public RelativeLayout adContainer;
    public LinearLayout adView;
    public NativeBannerAd nativeBannerAd;
    EditText heightInput;
    EditText wasteInput;
    EditText widthInput;
    EditText lengthInput;
    Button calculateButton;
    TextView volumeText;
    Context context;
    /**
     * Must be set by onCreateView before calculate runs, since calculate calls equals on it.
     */
    String unitSystem = null;
    RelativeLayout resultLayout;
    /**
     * Non-null after the first onCreateView, which then skips all setup.
     */
    View rootView;
    Button resetButton;
    RelativeLayout answerLayout;
    /**
     * A percent added on top of the volume; it stays at the last nonzero entry, so a reset does
     * not bring back the preference value.
     */
    double wastePercent;
    String wastePercentText;
    TextView bagsText;
    TextView poundsBagsText;
    TextView perimeterAnswerText;
    TextView poundsLabel;
    LinearLayout secondaryAnswerLayout;

    void showNativeAd(NativeBannerAd nativeBannerAd) {
        // Unbinds the ad from earlier views so it is registered only with the unit inflated below.
        nativeBannerAd.unregisterView();
        // Searched for in the activity's layout rather than in rootView.
        this.adContainer = getActivity().findViewById(R.id.native_banner_ad_container);
        this.adView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.native_banner_ad_unit, this.adContainer, false);
        this.adContainer.addView(this.adView);
        ((RelativeLayout) this.adView.findViewById(R.id.ad_choices_container)).addView(new AdChoicesView(this.context, nativeBannerAd, true), 0);
        TextView nativeAdTitle = this.adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = this.adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = this.adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = this.adView.findViewById(R.id.native_icon_view);
        android.widget.Button nativeAdCallToAction = this.adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Title and call-to-action are the clickable views; the icon goes in its own argument.
        nativeBannerAd.registerViewForInteraction(this.adView, nativeAdIconView, clickableViews);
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
        this.poundsBagsText = this.rootView.findViewById(R.id.txt2);
        this.poundsLabel = this.rootView.findViewById(R.id.txt_perimeter_ans);
        this.perimeterAnswerText = this.rootView.findViewById(R.id.txt_perimeter_ans1);
        this.secondaryAnswerLayout = this.rootView.findViewById(R.id.sec_ans);
    }

    private void loadNativeAd() {
        this.nativeBannerAd = new NativeBannerAd(getActivity(), getActivity().getResources().getString(R.string.facebook_native_banner));
        // The listener is set before loadAd, and SlabAdListener acts only on this exact ad object.
        this.nativeBannerAd.setAdListener(new SlabAdListener(this));
        this.nativeBannerAd.loadAd();
    }

    /**
     * No fraction digits and half-even rounding, so 77.7778 gives 78.0 and 49.44 gives 49.0.
     * Locale.US keeps a dot separator that Double.valueOf can parse back.
     */
    double roundToWhole(double d) {
        return Double.valueOf(new DecimalFormat(".", DecimalFormatSymbols.getInstance(Locale.US)).format(d)).doubleValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Setup runs once per instance; a reused fragment keeps its views and the preference
        // values read the first time.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.activity_slab_rectangle, null);
            bindViews();
            // Assigned before the ad load since showNativeAd inflates with it.
            this.context = getActivity();
            loadNativeAd();
            // The unit system is stored under "key" and waste text under "key1". Empty values
            // default to "us" and 5.
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("pref", Context.MODE_PRIVATE);
            this.unitSystem = sharedPreferences.getString("key", null);
            this.wastePercentText = sharedPreferences.getString("key1", null);
            if (TextUtils.isEmpty(this.unitSystem)) {
                this.unitSystem = "us";
            }
            if (TextUtils.isEmpty(this.wastePercentText)) {
                this.wastePercent = 5.0d;
                this.wasteInput.setHint(this.wastePercent + "%");
            } else {
                // Stored waste text must parse as a double or onCreateView throws
                // NumberFormatException.
                this.wastePercent = Double.parseDouble(this.wastePercentText);
                this.wasteInput.setHint(this.wastePercent + "%");
            }
            this.calculateButton.setOnClickListener(new SlabCalculateListener(this));
            this.resetButton.setOnClickListener(new SlabResetListener(this));
        }
        return this.rootView;
    }

    public void calculate() {
        // Each field must parse as a double; the click listener screens only empty text or a lone
        // sign or dot.
        double width = Double.parseDouble(this.widthInput.getText().toString());
        double height = Double.parseDouble(this.heightInput.getText().toString());
        double length = Double.parseDouble(this.lengthInput.getText().toString());
        // An empty or zero waste field leaves wastePercent as it was.
        double waste = !this.wasteInput.getText().toString().matches("-?\\.?")
                ? Double.parseDouble(this.wasteInput.getText().toString()) : 0.0d;
        // Negative values also replace wastePercent, and the new value is used by later
        // calculations until another nonzero entry.
        if (waste != 0.0D) {
            this.wastePercent = waste;
        }
        double rawVolume;
        // Bag counts divide the volume by the yield of one bag
        if (this.unitSystem.equals("us")) {
            // Length 10, width 10, height 4 and 5% waste give 100·(4/12)/27·1.05 = 1.2962963.
            rawVolume = (((length * width) * (height / 12.0d)) / 27.0d) * ((this.wastePercent / 100.0d) + 1.0d);
            this.secondaryAnswerLayout.setVisibility(View.VISIBLE);
            this.poundsLabel.setText("80 Pounds bags:");
            // In effect this multiplies by 45, so 1.2962963 gives 58.33333 bags; this row's
            // visibility changes only in this branch.
            this.poundsBagsText.setText(roundToFiveDecimals(rawVolume / 0.022222222222222223) + " Bags");
        } else if (this.unitSystem.equals("matrix")) {
            // Height is divided by 100 but length and width are not: 3, 2 and 10 with 5% waste
            // give 6·0.1·1.05 = 0.63 cubic meters, and later 49 bags.
            rawVolume = ((length * width) * (height / 100.0d)) * ((this.wastePercent / 100.0d) + 1.0d);
        } else {
            // Any other unit system yields zero volume and zero bags.
            rawVolume = 0.0d;
        }
        this.answerLayout.setVisibility(View.VISIBLE);
        this.resultLayout.setVisibility(View.VISIBLE);
        // Every system other than "matrix" is labelled cubic yards, including the zero result.
        this.volumeText.setText(roundToFiveDecimals(rawVolume) + (this.unitSystem.equals("matrix") ? " cubic meters" : " cubic yards"));
        // Cubic meters are counted in cubic yards (0.764554857984 m3 each) for the bags. Multiplies
        // by 60 and rounds, so 1.2962963 gives 78 bags.
        this.bagsText.setText(roundToWhole(rawVolume / (this.unitSystem.equals("matrix") ? 0.764554857984d : 1.0d) / 0.016666666666666666) + " Bags");
    }

    double roundToFiveDecimals(double d) {
        // At most five fraction digits with half-even rounding, so 58.3333335 gives 58.33333;
        // Locale.US keeps the dot Double.valueOf needs.
        return Double.valueOf(new DecimalFormat(".#####", DecimalFormatSymbols.getInstance(Locale.US)).format(d)).doubleValue();
    }
}
