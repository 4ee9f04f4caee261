// Replacement for an outside consent library: the user's answer.
package consent;

public enum ConsentStatus {
    GRANTED, DECLINED;

    public boolean isGranted() {
        return this == GRANTED;
    }
}
