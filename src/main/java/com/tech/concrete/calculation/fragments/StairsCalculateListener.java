package com.tech.concrete.calculation.fragments;

import android.text.TextUtils;
import android.view.View;

import com.tech.concrete.calculation.Calculation.Main_Calculation;
import com.tech.concrete.calculation.R;

/**
 * Checks the five stair inputs in order and stops at the first one that is empty or a lone "-". A
 * lone "-" would make Double.parseDouble throw.
 */
class StairsCalculateListener implements View.OnClickListener {
    final CurbFragment2 fragment;

    StairsCalculateListener(CurbFragment2 curbFragment) {
        this.fragment = curbFragment;
    }

    public void onClick(View v) {
        if (TextUtils.isEmpty(this.fragment.widthInput.getText().toString()) || this.fragment.widthInput.getText().toString().equals("-")) {
            this.fragment.widthInput.setError(this.fragment.a(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.heightInput.getText().toString()) || this.fragment.heightInput.getText().toString().equals("-")) {
            this.fragment.heightInput.setError(this.fragment.a(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.gHeightInput.getText().toString()) || this.fragment.gHeightInput.getText().toString().equals("-")) {
            this.fragment.gHeightInput.setError(this.fragment.a(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.gWidthInput.getText().toString()) || this.fragment.gWidthInput.getText().toString().equals("-")) {
            this.fragment.gWidthInput.setError(this.fragment.a(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.lengthInput.getText().toString()) || this.fragment.lengthInput.getText().toString().equals("-")) {
            this.fragment.lengthInput.setError(this.fragment.a(R.string.EditTextError));
        } else {
            // The keyboard is hidden only after a calculation that passed every check.
            this.fragment.calculate();
            Main_Calculation.hideKeyboard(this.fragment.k(), v);
        }
    }
}
