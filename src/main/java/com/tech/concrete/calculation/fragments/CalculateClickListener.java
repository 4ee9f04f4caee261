package com.tech.concrete.calculation.fragments;

import android.text.TextUtils;
import android.view.View;

import com.tech.concrete.calculation.Calculation.Main_Calculation;
import com.tech.concrete.calculation.R;

class CalculateClickListener implements View.OnClickListener {

    final ColumnRoundFragment slabFragment;

    CalculateClickListener(ColumnRoundFragment fragment) {
        slabFragment = fragment;
    }

    /**
     * Width is checked before height, so only the first empty or lone "-", "." or "-." field is
     * flagged. The keyboard is hidden only after a calculation runs.
     */
    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(slabFragment.widthInput.getText().toString())
                || slabFragment.widthInput.getText().toString().matches("-?\\.?")) {
            slabFragment.widthInput.setError(slabFragment.getString(R.string.EditTextError));
        } else if (TextUtils.isEmpty(slabFragment.heightInput.getText().toString())
                || slabFragment.heightInput.getText().toString().matches("-?\\.?")) {
            slabFragment.heightInput.setError(slabFragment.getString(R.string.EditTextError));
        } else {
            slabFragment.calculate();
            Main_Calculation.hideKeyboard(slabFragment.getContext(), view);
        }
    }
}
