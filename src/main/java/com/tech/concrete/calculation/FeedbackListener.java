/*
 * Passes the feedback text from the rating dialog to MainActivity.sendFeedbackEmail, which builds
 * the email.
 */
package com.tech.concrete.calculation;

import rating.RatingDialogBuilder;

class FeedbackListener implements RatingDialogBuilder.RatingListener {
    final MainActivity activity;

    FeedbackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedback(String feedback) {
        activity.sendFeedbackEmail(feedback);
    }
}
