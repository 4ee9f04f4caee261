// Replacement for an outside consent library: asks once for consent to ads, keeps the answer in
// the app's preferences and reports it to the activity, which is the listener.
package consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import consent.model.ConsentRequest;

public class ConsentManager {
    private static final String KEY = "consent_status";
    private static final ConsentManager INSTANCE = new ConsentManager();
    private SharedPreferences preferences;

    public interface ConsentListener {
        void onConsentStatus(ConsentRequest consentRequest);

        void onConsentResult(ConsentResult consentResult, boolean userPrefersAdFree);
    }

    public static ConsentManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        preferences = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public void requestConsent(Activity activity, DialogBuilder dialogBuilder) {
        ConsentListener listener = (ConsentListener) activity;
        String stored = preferences.getString(KEY, null);
        if (stored != null) {
            listener.onConsentResult(new ConsentResult(ConsentStatus.valueOf(stored)), false);
        } else {
            listener.onConsentStatus(new ConsentRequest(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString()));
        }
    }

    public void showConsentForm(Activity activity, DialogBuilder dialogBuilder, String appName) {
        new AlertDialog.Builder(activity, dialogBuilder.theme)
                .setTitle("Your consent")
                .setMessage(appName + " shows ads. Do you agree that the ad network uses data"
                        + " about this device for them?\n\nPrivacy policy: " + dialogBuilder.privacyUrl)
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> answer(activity, ConsentStatus.GRANTED))
                .setNegativeButton("Decline", (dialog, which) -> answer(activity, ConsentStatus.DECLINED))
                .show();
    }

    private void answer(Activity activity, ConsentStatus status) {
        preferences.edit().putString(KEY, status.name()).commit();
        ((ConsentListener) activity).onConsentResult(new ConsentResult(status), false);
    }

    public void reset() {
        preferences.edit().remove(KEY).commit();
    }
}
