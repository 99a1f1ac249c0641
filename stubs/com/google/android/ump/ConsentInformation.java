// Stand-in for the Google User Messaging Platform SDK (com.google.android.ump, which no registry
// serves). It answers as UMP does where no consent form is required: the status is NOT_REQUIRED,
// no form is available and ads may be requested. Only the members the app calls are here.
package com.google.android.ump;

import android.app.Activity;

/** The consent state of this app's user, refreshed by requestConsentInfoUpdate. */
public interface ConsentInformation {
    int CONSENT_STATUS_UNKNOWN = 0;
    int CONSENT_STATUS_NOT_REQUIRED = 1;
    int CONSENT_STATUS_REQUIRED = 2;
    int CONSENT_STATUS_OBTAINED = 3;

    /** Refreshes the consent state; one of the two listeners is called on the main thread. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    int getConsentStatus();

    boolean isConsentFormAvailable();

    boolean canRequestAds();

    void reset();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
