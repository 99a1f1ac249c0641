/*
 * Two static lookup tables for the same three integer error codes, -1, -2 and -100. One maps each
 * code to a human-readable message, and the other maps it to its constant name.
 */
package review.errors;

import java.util.HashMap;

public final class ReviewErrorCodes {
    public static final HashMap errorMessages;
    public static final HashMap errorNames;

    static {
        HashMap hashMap = new HashMap();
        // The same boxed keys go into both maps, so any code found in one map is found in the
        // other.
        Integer numValueOf = -1;
        hashMap.put(numValueOf, "The Play Store app is either not installed or not the official version.");
        Integer numValueOf2 = -2;
        hashMap.put(numValueOf2, "Call first requestReviewFlow to get the ReviewInfo.");
        Integer numValueOf3 = -100;
        hashMap.put(numValueOf3, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
        errorMessages = hashMap;
        HashMap hashMap2 = new HashMap();
        hashMap2.put(numValueOf, "PLAY_STORE_NOT_FOUND");
        hashMap2.put(numValueOf2, "INVALID_REQUEST");
        hashMap2.put(numValueOf3, "INTERNAL_ERROR");
        errorNames = hashMap2;
    }
}
