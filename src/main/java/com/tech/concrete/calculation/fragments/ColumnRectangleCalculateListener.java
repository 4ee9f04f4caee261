/*
 * Validates a WallFragment's width, height and length fields when calculate is clicked, then runs
 * the fragment's calculate and hides the soft keyboard. Fields are checked in that order and the
 * first failing one gets the error text, after which checking stops, so at most one field is
 * flagged per click.
 */
package com.tech.concrete.calculation.fragments;

import android.text.TextUtils;
import android.view.View;

import com.tech.concrete.calculation.Calculation.Main_Calculation;
import com.tech.concrete.calculation.R;

class ColumnRectangleCalculateListener implements View.OnClickListener {
    final WallFragment fragment;

    ColumnRectangleCalculateListener(WallFragment wallFragment) {
        this.fragment = wallFragment;
    }

    @Override
    public void onClick(View view) {
        // Screens only empty text and a lone "-", "." or "-." before calculate parses the fields.
        if (!TextUtils.isEmpty(this.fragment.widthInput.getText().toString()) && !this.fragment.widthInput.getText().toString().matches("-?\\.?")) {
            // Reached only once width passes; an error here leaves length unchecked.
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
