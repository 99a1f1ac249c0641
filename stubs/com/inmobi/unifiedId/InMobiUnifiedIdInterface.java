package com.inmobi.unifiedId;

/**
 * Stand-in for InMobiUnifiedIdInterface of the InMobi SDK, which no registry serves. The app's merged callbacks name it
 * in branches that only the SDK itself would take. It loads no ad and reports nothing.
 */
public interface InMobiUnifiedIdInterface {
    /** Called with the fetched unified ids, or with an error; no fetch happens here. */
    default void onFetchCompleted(org.json.JSONObject response, Error error) {
    }
}
