/*
 * Handles the click on CurbFragment2's calculate button: once width, height, gutter height, gutter
 * width and length all pass, it calls the fragment's calculate and then hides the keyboard through
 * Main_Calculation.
 */
package com.tech.concrete.calculation.fragments;

import android.text.TextUtils;
import android.view.View;

import com.tech.concrete.calculation.Calculation.Main_Calculation;
import com.tech.concrete.calculation.R;

/**
 * Checks the five stair inputs in order and stops at the first one that is empty or a lone "-",
 * "." or "-.", any of which would make Double.parseDouble throw.
 */
class StairsCalculateListener implements View.OnClickListener {
    final CurbFragment2 fragment;

    StairsCalculateListener(CurbFragment2 curbFragment) {
        this.fragment = curbFragment;
    }

    public void onClick(View v) {
        if (TextUtils.isEmpty(this.fragment.widthInput.getText().toString()) || this.fragment.widthInput.getText().toString().matches("-?\\.?")) {
            // The error text comes from the EditTextError string resource, and the fields after
            // the marked one are left unchecked.
            this.fragment.widthInput.setError(this.fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.heightInput.getText().toString()) || this.fragment.heightInput.getText().toString().matches("-?\\.?")) {
            this.fragment.heightInput.setError(this.fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.gutterHeightInput.getText().toString()) || this.fragment.gutterHeightInput.getText().toString().matches("-?\\.?")) {
            this.fragment.gutterHeightInput.setError(this.fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.gutterWidthInput.getText().toString()) || this.fragment.gutterWidthInput.getText().toString().matches("-?\\.?")) {
            this.fragment.gutterWidthInput.setError(this.fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(this.fragment.lengthInput.getText().toString()) || this.fragment.lengthInput.getText().toString().matches("-?\\.?")) {
            // Length is checked last, so it is flagged only when the four fields before it are
            // valid.
            this.fragment.lengthInput.setError(this.fragment.getString(R.string.EditTextError));
        } else {
            // The waste field is not validated here, and the keyboard stays open whenever any
            // field fails.
            this.fragment.calculate();
            Main_Calculation.hideKeyboard(this.fragment.getContext(), v);
        }
    }
}
