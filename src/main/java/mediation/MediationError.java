package mediation;

import ads.AdError;

/** Why an ad adapter got no ad: a readable message ("<adapter>:<reason>") and a code. */
public class MediationError extends AdError {
    public MediationError(String message, int code) {
        super(message, code);
    }
}
