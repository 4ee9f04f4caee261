// Replacement for an outside rating-prompt library: builds the prompt and counts the sessions.
package rating;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingDialogBuilder {
    static final String SESSIONS = "sessions";
    static final String DONE = "done";

    private final Context context;
    private float threshold;
    private int sessionCount;
    private RatingListener feedbackListener;

    public interface RatingListener {
        void onFeedback(String feedback);
    }

    public RatingDialogBuilder(Context context) {
        this.context = context;
    }

    public RatingDialogBuilder setThreshold(float threshold) {
        this.threshold = threshold;
        return this;
    }

    public RatingDialogBuilder setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
        return this;
    }

    public RatingDialogBuilder setFeedbackListener(RatingListener feedbackListener) {
        this.feedbackListener = feedbackListener;
        return this;
    }

    public RatingDialog build() {
        SharedPreferences preferences = context.getSharedPreferences("rating", Context.MODE_PRIVATE);
        int sessions = preferences.getInt(SESSIONS, 0) + 1;
        preferences.edit().putInt(SESSIONS, sessions).commit();
        return new RatingDialog(context, preferences, threshold, sessionCount, feedbackListener);
    }
}
