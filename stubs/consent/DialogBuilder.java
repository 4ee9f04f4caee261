// Replacement for an outside consent library: how the consent form looks.
package consent;

public class DialogBuilder {
    String privacyUrl;
    int theme;

    public DialogBuilder(ConsentConfig config) {
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }
}
