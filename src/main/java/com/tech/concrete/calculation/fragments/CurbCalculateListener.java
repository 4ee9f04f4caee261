/*
 * Handles the click on CurbFragment's calculate button: it validates width, height and length, and
 * when all three hold numbers it runs the calculation and hides the keyboard.
 */
package com.tech.concrete.calculation.fragments;

import android.text.TextUtils;
import android.view.View;

import com.tech.concrete.calculation.Calculation.Main_Calculation;
import com.tech.concrete.calculation.R;

class CurbCalculateListener implements View.OnClickListener {
    final CurbFragment fragment;

    CurbCalculateListener(CurbFragment curbFragment) {
        this.fragment = curbFragment;
    }

    public void onClick(View v) {
        // A lone "-", "." or "-." is rejected here because Double.parseDouble would throw on it.
        // Fields are checked in order, and only the first bad one gets an error.
        if (TextUtils.isEmpty(this.fragment.widthInput.getText().toString()) || this.fragment.widthInput.getText().toString().matches("-?\\.?")) {
            this.fragment.widthInput.setError(this.fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.heightInput.getText().toString()) || this.fragment.heightInput.getText().toString().matches("-?\\.?")) {
            this.fragment.heightInput.setError(this.fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.lengthInput.getText().toString()) || this.fragment.lengthInput.getText().toString().matches("-?\\.?")) {
            this.fragment.lengthInput.setError(this.fragment.getString(R.string.EditTextError));
        } else {
            // The waste field is not checked here, because calculate parses it only when it is not
            // blank or a lone "-", "." or "-.". The keyboard stays open whenever a field fails.
            this.fragment.calculate();
            Main_Calculation.hideKeyboard(this.fragment.getContext(), v);
        }
    }
}
