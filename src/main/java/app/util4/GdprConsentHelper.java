/*
 * Shows the consent form held by the shared ConsentManager singleton and reports consent through a
 * static ConsentCallback. showConsentDialog stores the callback before anything else, so ResetHook
 * can clear the latest one. ResetHook.reset clears the manager's information, form and listener,
 * drops the singleton reference, and nulls both the hook and the stored callback.
 */
package app.util4;

import app.callbacks.Logger;
import consent.ConsentFormDismissHandler;
import consent.ConsentManager;
import app.dispatch7.AppDatabases;
import app.settings.PinnedFolders;

import android.app.Activity;
import android.content.Context;

import gallery.hidepictures.photovault.lockgallery.App;

public final class GdprConsentHelper {
    public static boolean dialogShowing = false;
    public static final class ResetHook {
        public final void reset() {
            ConsentManager manager = ConsentManager.getInstance();
            manager.consentInformation = null;
            manager.consentForm = null;
            manager.listener = null;
            ConsentManager.instance = null;
            GdprConsentHelper.resetHook = null;
            callback = null;
        }
    }
    public static ResetHook resetHook = new ResetHook();

    public interface ConsentCallback {
        void onResult(boolean hasConsent);
    }

    public static ConsentCallback callback;

    /** The name the settings and main screens use: shows the consent form as showConsentDialog does. */
    public static void request(Activity activity, ConsentCallback consentCallback) {
        showConsentDialog(activity, consentCallback);
    }

    public static void showConsentDialog(Activity activity, ConsentCallback consentCallback) {
        callback = consentCallback;
        ConsentManager handler = ConsentManager.getInstance();
        Context ctx = activity.getApplicationContext();
        try {
            // With a form loaded and a listener registered, the callback hears consent granted,
            // the app databases are initialized and gdpr_showed is stored, all before the form is
            // shown. The form is shown whether or not a listener exists.
            if (handler.consentForm != null) {
                if (handler.listener != null) {
                    ConsentCallback current = callback;
                    if (current != null) {
                        current.onResult(true);
                    }
                    AppDatabases.initialize(App.AppUtils.getAppContext());
                    PinnedFolders.putBoolean("gdpr_showed", true);
                }
                handler.consentForm.show(activity, new ConsentFormDismissHandler(handler, ctx));
                return;
            }
            // With no form loaded, the listener, if any, is told the flow is done, and the
            // callback is never invoked.
            ConsentManager.Listener entry = handler.listener;
            if (entry != null) {
                entry.onDone();
            }
        } catch (Throwable throwable) {
            Logger.reportException(throwable);
            ConsentManager.Listener entry2 = handler.listener;
            if (entry2 != null) {
                throwable.getMessage();
                entry2.onDone();
            }
        }
    }
}
