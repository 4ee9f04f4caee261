package com.tech.concrete.calculation.fragments;

import android.text.TextUtils;
import android.view.View;

import com.tech.concrete.calculation.Calculation.Main_Calculation;
import com.tech.concrete.calculation.R;

class CalculateClickListener2 implements View.OnClickListener {
    final SlabCircleFragment fragment;

    CalculateClickListener2(SlabCircleFragment slabCircleFragment) {
        fragment = slabCircleFragment;
    }

    @Override
    public void onClick(View v) {
        /*Check if all fields are set or not*/
        if (TextUtils.isEmpty(fragment.widthInput.getText().toString()) || fragment.widthInput.getText().toString().matches("-?\\.?")) {

            /*If not, alert the user to fill all the fields*/
            fragment.widthInput.setError(fragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(fragment.heightInput.getText().toString()) || fragment.heightInput.getText().toString().matches("-?\\.?")) {
            /*If not, alert the user to fill all the fields*/
            fragment.heightInput.setError(fragment.getString(R.string.EditTextError));

        } else {
            fragment.calculate();
            // The keyboard is hidden only after a successful calculation.
            Main_Calculation.hideKeyboard(fragment.getContext(), v);
        }
    }
}
