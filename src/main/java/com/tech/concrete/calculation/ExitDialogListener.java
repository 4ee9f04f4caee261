/*
 * Ends the app's screens when a dialog button is pressed, by finishing MainActivity and the
 * activities below it in its task.
 */
package com.tech.concrete.calculation;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
        activity.finish();
    }
}
