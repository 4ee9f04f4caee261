/*
 * Checks a SlabRectangleFragment's width, height and length fields in that order when calculate is
 * clicked. The first field that fails gets the error text and checking stops there; when all three
 * pass, the fragment calculates and then the soft keyboard is hidden.
 */
package com.tech.concrete.calculation.fragments;

import android.text.TextUtils;
import android.view.View;

import com.tech.concrete.calculation.Calculation.Main_Calculation;
import com.tech.concrete.calculation.R;

class SlabCalculateListener implements View.OnClickListener {
    final SlabRectangleFragment fragment;

    SlabCalculateListener(SlabRectangleFragment slabRectangleFragment) {
        this.fragment = slabRectangleFragment;
    }

    @Override
    public void onClick(View view) {
        // Only empty text and a lone "-", "." or "-." are screened here; calculate parses the rest.
        if (!TextUtils.isEmpty(this.fragment.widthInput.getText().toString()) && !this.fragment.widthInput.getText().toString().matches("-?\\.?")) {
            // Checked only after width passes, so one click flags at most one field.
            if (TextUtils.isEmpty(this.fragment.heightInput.getText().toString()) || this.fragment.heightInput.getText().toString().matches("-?\\.?")) {
                this.fragment.heightInput.setError(this.fragment.getString(R.string.EditTextError));
            } else if (TextUtils.isEmpty(this.fragment.lengthInput.getText().toString()) || this.fragment.lengthInput.getText().toString().matches("-?\\.?")) {
                this.fragment.lengthInput.setError(this.fragment.getString(R.string.EditTextError));
            } else {
                this.fragment.calculate();
                Main_Calculation.hideKeyboard(this.fragment.getContext(), view);
            }
        } else {
            // Height and length are not examined on this path.
            this.fragment.widthInput.setError(this.fragment.getString(R.string.EditTextError));
        }
    }
}
