// Stand-in for the InMobi SDK (com.inmobi, which no registry serves): it loads no ad and reports
// nothing. Loads answer on the main looper with NO_FILL; init reports success (a null error).
package com.inmobi.ads;

/** Why an ad request ended without an ad. */
public class InMobiAdRequestStatus {
    public enum StatusCode {
        NO_ERROR, NETWORK_UNREACHABLE, NO_FILL, REQUEST_INVALID, REQUEST_PENDING, REQUEST_TIMED_OUT,
        INTERNAL_ERROR, SERVER_ERROR, AD_ACTIVE, EARLY_REFRESH_REQUEST, AD_NO_LONGER_AVAILABLE,
        MISSING_REQUIRED_DEPENDENCIES, REPETITIVE_LOAD, GDPR_COMPLIANCE_ENFORCED, GET_SIGNALS_CALLED_WHILE_LOADING,
        LOAD_WITH_RESPONSE_CALLED_WHILE_LOADING, INVALID_RESPONSE_IN_LOAD, MONETIZATION_DISABLED,
        CALLED_FROM_WRONG_THREAD, CONFIGURATION_ERROR, LOW_MEMORY
    }

    private final StatusCode statusCode;
    private String message;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
        this.message = statusCode == StatusCode.NO_FILL
                ? "Ad request successful but no ad served." : statusCode.name();
    }

    public StatusCode getStatusCode() { return statusCode; }

    public String getMessage() { return message; }

    public InMobiAdRequestStatus setCustomMessage(String message) {
        if (message != null) this.message = message;
        return this;
    }
}
