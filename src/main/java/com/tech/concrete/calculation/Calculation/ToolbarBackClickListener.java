/*
 * Routes clicks on the calculation screen's toolbar navigation icon to that activity's
 * onBackPressed.
 */
package com.tech.concrete.calculation.Calculation;

import android.view.View;

class ToolbarBackClickListener implements View.OnClickListener {

    final Main_Calculation mainCalculation;

    ToolbarBackClickListener(Main_Calculation calculation) {
        mainCalculation = calculation;
    }

    @Override
    public void onClick(View view) {
        mainCalculation.onBackPressed();
    }
}
