// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads;

/** What the ad server answered for one loaded ad; this stand-in loads none, so none is made but by hand. */
public final class ResponseInfo {
    private final String responseId;
    private final String mediationAdapterClassName;

    public ResponseInfo(String responseId, String mediationAdapterClassName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    /** The mediation adapter class name (the shrunk SDK's name for getMediationAdapterClassName). */
    public String a() { return mediationAdapterClassName; }

    public String getMediationAdapterClassName() { return mediationAdapterClassName; }

    public String getResponseId() { return responseId; }

    @Override
    public String toString() {
        return "{ \"Response ID\": \"" + responseId + "\", \"Mediation Adapter Class Name\": \""
                + mediationAdapterClassName + "\" }";
    }
}
