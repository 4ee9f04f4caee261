package com.tech.concrete.calculation.fragments;

import android.text.TextUtils;
import android.view.View;

import com.tech.concrete.calculation.Calculation.Main_Calculation;
import com.tech.concrete.calculation.R;

/**
 * Validates the inputs for ColumnRoundFragment2 before running its calculate().
 */
class SlabCalculateListener2 implements View.OnClickListener {
    final ColumnRoundFragment2 fragment;
    SlabCalculateListener2(ColumnRoundFragment2 fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        // Only width and height are checked, in that order, and only the first bad one is flagged.
        // A lone "-", "." or "-." is rejected because Double.parseDouble cannot read it.
        if (TextUtils.isEmpty(fragment.widthInput.getText().toString()) || fragment.widthInput.getText().toString().matches("-?\\.?")) {
            fragment.widthInput.setError(fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(fragment.heightInput.getText().toString()) || fragment.heightInput.getText().toString().matches("-?\\.?")) {
            fragment.heightInput.setError(fragment.getString(R.string.EditTextError));
        } else {
            fragment.calculate();
            // The keyboard is hidden only after a successful calculation.
            Main_Calculation.hideKeyboard(fragment.getContext(), v);
        }
    }
}
