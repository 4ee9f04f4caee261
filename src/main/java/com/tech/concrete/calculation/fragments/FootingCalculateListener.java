package com.tech.concrete.calculation.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tech.concrete.calculation.Calculation.Main_Calculation;
import com.tech.concrete.calculation.R;

/**
 * Fields are checked in order: width, height, length. The first one that is empty or holds only
 * "-", "." or "-." gets the error. Waste is not checked because calculate treats an empty waste
 * field as optional.
 */
class FootingCalculateListener implements View.OnClickListener {

    final FootingFragment fragment;

    FootingCalculateListener(FootingFragment footingFragment) {
        fragment = footingFragment;
    }

    @Override
    public void onClick(View view) {
        EditText invalidInput;
        if (TextUtils.isEmpty(fragment.widthInput.getText().toString()) || fragment.widthInput.getText().toString().matches("-?\\.?")) {
            invalidInput = fragment.widthInput;
        } else if (TextUtils.isEmpty(fragment.heightInput.getText().toString()) || fragment.heightInput.getText().toString().matches("-?\\.?")) {
            invalidInput = fragment.heightInput;
        } else if (TextUtils.isEmpty(fragment.lengthInput.getText().toString()) || fragment.lengthInput.getText().toString().matches("-?\\.?")) {
            invalidInput = fragment.lengthInput;
        } else {
            // The keyboard is hidden only after a calculation succeeds.
            fragment.calculate();
            Main_Calculation.hideKeyboard(fragment.getContext(), view);
            return;
        }
        invalidInput.setError(fragment.getString(R.string.EditTextError));
    }
}
