// Replacement for an outside consent library: which consent is asked for.
package consent;

public final class ConsentConfig {
    public static final ConsentConfig DEFAULT = new ConsentConfig();
}
