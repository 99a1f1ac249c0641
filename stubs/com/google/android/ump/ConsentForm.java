// Stand-in for the Google User Messaging Platform SDK (com.google.android.ump, which no registry
// serves): a loaded consent form. The stand-in never loads one, as no form is required here.
package com.google.android.ump;

import android.app.Activity;

/** A consent form that can be shown once; the listener hears when the user closes it. */
public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed normally. */
        void onConsentFormDismissed(FormError formError);
    }
}
