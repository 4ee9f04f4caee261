// Replacement for an outside consent library: a request for consent; its data is the name of the
// app that asks.
package consent.model;

public class ConsentRequest {
    private final String data;

    public ConsentRequest(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
