// Replacement for an outside rating-prompt library: five stars; a rating at or above the
// threshold opens the store page, one below asks for feedback. Rated or sent, it never asks again.
package rating;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class RatingDialog extends Dialog {
    private final SharedPreferences preferences;
    private final int sessionCount;

    RatingDialog(Context context, SharedPreferences preferences, float threshold, int sessionCount,
                 RatingDialogBuilder.RatingListener feedbackListener) {
        super(context);
        this.preferences = preferences;
        this.sessionCount = sessionCount;
        setTitle("Rate this app");

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView question = new TextView(context);
        question.setText("How do you like this app?");
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        EditText feedback = new EditText(context);
        feedback.setHint("What can we do better?");
        feedback.setVisibility(View.GONE);
        Button send = new Button(context);
        send.setText("Send");
        send.setVisibility(View.GONE);
        Button later = new Button(context);
        later.setText("Later");
        layout.addView(question);
        layout.addView(stars, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(feedback);
        layout.addView(send);
        layout.addView(later);
        setContentView(layout);

        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            if (rating >= threshold) {
                done();
                openStore(context);
            } else {
                question.setText("Please tell us what we can do better.");
                feedback.setVisibility(View.VISIBLE);
                send.setVisibility(View.VISIBLE);
            }
        });
        send.setOnClickListener(v -> {
            String text = feedback.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                done();
                if (feedbackListener != null) {
                    feedbackListener.onFeedback(text);
                }
            }
        });
        later.setOnClickListener(v -> dismiss());
    }

    @Override
    public void show() {
        if (!preferences.getBoolean(RatingDialogBuilder.DONE, false)
                && preferences.getInt(RatingDialogBuilder.SESSIONS, 0) >= sessionCount) {
            super.show();
        }
    }

    private void done() {
        preferences.edit().putBoolean(RatingDialogBuilder.DONE, true).commit();
        dismiss();
    }

    private static void openStore(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
