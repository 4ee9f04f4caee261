/*
 * Computes the concrete for a half-round column from a width, a height and a waste percentage, and
 * shows the volume with bag counts next to a native banner ad. onCreateView builds the view tree
 * once, binds widgets, starts the ad load, reads the unit system and default waste from shared
 * preferences and wires both buttons. calculate reads the inputs and writes the answer views,
 * sharing unitSystem and wastePercent with onCreateView; showNativeAd fills the ad layout once a
 * load is reported.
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

public class ColumnRoundFragment extends android.support.v4.app.Fragment {
    public RelativeLayout adContainer;
    public LinearLayout adView;
    public NativeBannerAd nativeBannerAd;
    EditText heightInput;
    EditText wasteInput;
    EditText widthInput;
    Button calculateButton;
    TextView volumeText;
    Context context;
    /**
     * Null until onCreateView reads it, and calculate calls equals on it, so calculate must not
     * run before the view is created.
     */
    String unitSystem = null;
    RelativeLayout resultLayout;
    View rootView;
    Button resetButton;
    RelativeLayout answerLayout;
    /**
     * A percent, so 5 means a factor of 1.05. Set from preferences, then replaced by each nonzero
     * waste entry, which stays in force for later calculations.
     */
    double wastePercent;
    String wastePercentText;
    TextView bagsText;
    TextView poundsBagsText;
    TextView perimeterAnswerText;
    TextView poundsLabel;
    LinearLayout secondaryAnswerLayout;

    void showNativeAd(NativeBannerAd nativeBannerAd) {
        // Detaches the ad from earlier views before binding it to a new unit.
        nativeBannerAd.unregisterView();
        // Searched for in the hosting activity's layout rather than in rootView.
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
        // INVISIBLE keeps the button's space in the row, unlike GONE.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and call-to-action respond to clicks; the icon view is passed in its own
        // argument.
        nativeBannerAd.registerViewForInteraction(this.adView, nativeAdIconView, clickableViews);
    }

    private void bindViews() {
        this.heightInput = this.rootView.findViewById(R.id.edit_height);
        this.widthInput = this.rootView.findViewById(R.id.edit_width);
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
        // The placement id comes from a string resource; the listener is attached before loadAd so
        // it is in place when the load completes.
        this.nativeBannerAd = new NativeBannerAd(getActivity(), getActivity().getResources().getString(R.string.facebook_native_banner));
        this.nativeBannerAd.setAdListener(new SlabHalfCircleAdListener(this));
        this.nativeBannerAd.loadAd();
    }

    /**
     * No fraction digits and DecimalFormat's default half-even rounding, so 14.6608 formats as
     * "15." and parses to 15.0, and 14.5 gives 14.0. Locale.US keeps a dot separator that
     * Double.valueOf can parse; the double prints as "15.0".
     */
    double roundToWhole(double d) {
        return Double.valueOf(new DecimalFormat(".", DecimalFormatSymbols.getInstance(Locale.US)).format(d)).doubleValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // A retained rootView is returned as is, so preferences are read only when the view is
        // first built and later changes are not seen by this instance.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.activity_column_round, null);
            bindViews();
            this.context = getActivity();
            loadNativeAd();
            // "key" holds the unit system and "key1" holds the waste percentage as text. A
            // missing or empty value falls back to "us" and 5.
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
                // Stored text must parse as a double, or this throws NumberFormatException; double
                // concatenation makes hints like "5.0%".
                this.wastePercent = Double.parseDouble(this.wastePercentText);
                this.wasteInput.setHint(this.wastePercent + "%");
            }
            this.calculateButton.setOnClickListener(new CalculateClickListener(this));
            this.resetButton.setOnClickListener(new ResetClickListener(this));
        }
        return this.rootView;
    }

    public void calculate() {
        // Both fields must hold text Double.parseDouble accepts, or calculate throws
        // NumberFormatException.
        double width = Double.parseDouble(this.widthInput.getText().toString());
        double height = Double.parseDouble(this.heightInput.getText().toString());
        // The pattern also matches empty text, since both parts are optional, so an empty waste
        // field reads as 0 without parsing.
        double waste = !this.wasteInput.getText().toString().matches("-?\\.?") ? Double.parseDouble(this.wasteInput.getText().toString()) : 0.0d;
        // Any nonzero value, negative ones included, replaces wastePercent; 0 keeps the previous
        // value, so a waste of zero cannot be entered here.
        if (waste != 0.0d) {
            this.wastePercent = waste;
        }
        // Half of a circle: width 2 and height 12 give π·4·(12/12)/27/2 ≈ 0.23271, or 0.24435
        // with 5% waste. Metric takes the height in cm and gives cubic meters.
        double rawVolume = ((Math.PI * Math.pow(width, 2.0d)) * (height / 12.0d)) / 27.0d / 2.0d;
        // Only the exact string "matrix" switches formulas; "us" and any other value keep the
        // cubic-yard result and label.
        if (this.unitSystem.equals("matrix")) {
            rawVolume = ((Math.PI * Math.pow(width, 2.0d)) * (height / 100.0d)) / 2.0d;
        }
        rawVolume *= (this.wastePercent / 100.0d) + 1.0d;
        // Bag counts divide the volume by the yield of one bag
        if (this.unitSystem.equals("us")) {
            this.secondaryAnswerLayout.setVisibility(View.VISIBLE);
            this.poundsLabel.setText("80 Pounds bags:");
            // Dividing by 0.0222… is the same as multiplying by 45, so 0.2443461 gives 10.99557
            // bags. This row is set only for "us"; for other unit systems its visibility is left
            // unchanged.
            this.poundsBagsText.setText(roundToFiveDecimals(rawVolume / 0.022222222222222223) + " Bags");
        }
        this.answerLayout.setVisibility(View.VISIBLE);
        this.resultLayout.setVisibility(View.VISIBLE);
        // Rounding and double concatenation give text such as "0.24435 cubic yards".
        this.volumeText.setText(roundToFiveDecimals(rawVolume) + (this.unitSystem.equals("matrix") ? " cubic meters" : " cubic yards"));
        // Cubic meters are counted in cubic yards (0.764554857984 m3 each) for the bags. This
        // multiplies by 60 and rounds to a whole number, so 0.2443461 gives 15 bags.
        this.bagsText.setText(roundToWhole(rawVolume / (this.unitSystem.equals("matrix") ? 0.764554857984d : 1.0d) / 0.016666666666666666) + " Bags");
    }

    double roundToFiveDecimals(double d) {
        // At most five fraction digits, trailing zeros dropped, half-even rounding, so 10.9955743
        // gives 10.99557. Locale.US keeps the dot separator that Double.valueOf requires; a comma
        // would make it throw.
        return Double.valueOf(new DecimalFormat(".#####", DecimalFormatSymbols.getInstance(Locale.US)).format(d)).doubleValue();
    }
}
