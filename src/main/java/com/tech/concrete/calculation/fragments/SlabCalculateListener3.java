package com.tech.concrete.calculation.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tech.concrete.calculation.Calculation.Main_Calculation;
import com.tech.concrete.calculation.R;

/**
 * Only width and height are checked, in that order. The first one that is empty or holds only
 * "-", "." or "-." gets the error, and nothing is calculated.
 */
class SlabCalculateListener3 implements View.OnClickListener {

    final ColumnRoundFragment3 fragment;

    SlabCalculateListener3(ColumnRoundFragment3 columnRoundFragment3) {
        fragment = columnRoundFragment3;
    }

    @Override
    public void onClick(View view) {
        EditText invalidInput;
        if (TextUtils.isEmpty(fragment.widthInput.getText().toString()) || fragment.widthInput.getText().toString().matches("-?\\.?")) {
            invalidInput = fragment.widthInput;
        } else if (TextUtils.isEmpty(fragment.heightInput.getText().toString()) || fragment.heightInput.getText().toString().matches("-?\\.?")) {
            invalidInput = fragment.heightInput;
        } else {
            fragment.calculate();
            // The keyboard is hidden only after calculate returns.
            Main_Calculation.hideKeyboard(fragment.getContext(), view);
            return;
        }
        invalidInput.setError(fragment.getString(R.string.EditTextError));
    }
}
