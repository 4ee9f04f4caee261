/*
 * Handles the Calculate button of the column-square screen. It checks the width, height and length
 * fields in turn and, only when all three hold readable text, runs the fragment's calculate and
 * then hides the keyboard.
 */
package com.tech.concrete.calculation.fragments;

import android.text.TextUtils;
import android.view.View;

import com.tech.concrete.calculation.Calculation.Main_Calculation;
import com.tech.concrete.calculation.R;

class ColumnSquareCalculateListener implements View.OnClickListener {
    final ColumnSquareFragment fragment;

    ColumnSquareCalculateListener(ColumnSquareFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // Fields are checked in order, and only the first bad one is flagged. A lone "-", "." or
        // "-." is rejected because Double.parseDouble cannot read it.
        if (TextUtils.isEmpty(fragment.widthInput.getText().toString()) || fragment.widthInput.getText().toString().matches("-?\\.?")) {
            // setError marks the field with the EditTextError message, and nothing is calculated
            // until the click after it is corrected.
            fragment.widthInput.setError(fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(fragment.heightInput.getText().toString()) || fragment.heightInput.getText().toString().matches("-?\\.?")) {
            fragment.heightInput.setError(fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(fragment.lengthInput.getText().toString()) || fragment.lengthInput.getText().toString().matches("-?\\.?")) {
            fragment.lengthInput.setError(fragment.getString(R.string.EditTextError));
        } else {
            // The waste field is left to calculate, which treats a blank entry or a lone sign or
            // point as no typed value and keeps the stored percent.
            fragment.calculate();
            Main_Calculation.hideKeyboard(fragment.getContext(), v);
        }
    }
}
