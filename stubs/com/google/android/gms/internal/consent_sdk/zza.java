// Stand-in for the internal entry point of the Google User Messaging Platform SDK
// (com.google.android.gms.internal.consent_sdk, which no registry serves). zza(context).zzb() hands
// out the app's ConsentInformation, as UserMessagingPlatform.getConsentInformation does. It answers
// as UMP does where no consent form is required: status NOT_REQUIRED, no form, ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public final class zza {
    private static zza instance;

    private final Information information = new Information();

    private zza(Context context) {
    }

    /** The one entry point of the process. */
    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** The consent information of the app. */
    public ConsentInformation zzb() {
        return information;
    }

    /** Consent state that an update sets to "not required". */
    private static final class Information implements ConsentInformation {
        private volatile int status = CONSENT_STATUS_UNKNOWN;

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            status = CONSENT_STATUS_NOT_REQUIRED;
            // UMP answers on the main thread after the call returns.
            new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public int getConsentStatus() {
            return status;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }

        @Override
        public boolean canRequestAds() {
            // The stand-in's region never requires consent, so ads may always be requested.
            return true;
        }

        @Override
        public void reset() {
            status = CONSENT_STATUS_UNKNOWN;
        }
    }
}
