// Replacement for an outside consent library: the answer reported to the listener.
package consent;

public class ConsentResult {
    private final ConsentStatus status;

    ConsentResult(ConsentStatus status) {
        this.status = status;
    }

    public ConsentStatus getStatus() {
        return status;
    }
}
