/*
 * Holds two static maps keyed by the same three Integer codes, -1, -2 and -100. One maps each code
 * to a readable explanation, the other to a constant-style name. Both use raw HashMap types, so
 * lookups need an Integer key and a cast of the result.
 */
package app.review;

import java.util.HashMap;

/**
 * Static error message map for review failures.
 */
public final class ReviewErrorMessages {

    public static final HashMap reviewErrorMessages;
    public static final HashMap reviewErrorCodes;

    static {
        reviewErrorMessages = new HashMap();
        reviewErrorCodes = new HashMap();

        reviewErrorMessages.put(
                Integer.valueOf(-1),
                "The Play Store app is either not installed or not the official version.");

        reviewErrorMessages.put(
                Integer.valueOf(-2),
                "Call first requestReviewFlow to get the ReviewInfo.");

        reviewErrorMessages.put(
                Integer.valueOf(-100),
                "Retry with an exponential backoff. Consider filing a bug if fails consistently.");

        // These keys match those of reviewErrorMessages, so any one code finds an entry in both
        // maps.
        reviewErrorCodes.put(Integer.valueOf(-1), "PLAY_STORE_NOT_FOUND");
        reviewErrorCodes.put(Integer.valueOf(-2), "INVALID_REQUEST");
        reviewErrorCodes.put(Integer.valueOf(-100), "INTERNAL_ERROR");
    }
}
