/*
 * Sends clicks on the settings screen's back control to that activity's onBackPressed.
 */
package com.tech.concrete.calculation;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {

    final Setting_Activity settingActivity;

    SettingBackClickListener(Setting_Activity activity) {
        settingActivity = activity;
    }

    @Override
    public void onClick(View view) {
        settingActivity.onBackPressed();
    }
}
