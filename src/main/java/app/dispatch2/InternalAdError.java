/*
 * Subclass of AdError that adds no state; getCode just returns the inherited code.
 */
package app.dispatch2;

public final class InternalAdError extends AdError {

    @Override
    public int getCode() {
        return super.getCode();
    }

    public InternalAdError(int code, String message, String domain, AdError cause) {
        super(code, message, domain, cause);
    }
}
