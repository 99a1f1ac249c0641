/*
 * Shows the consent form held by the ConsentManager singleton and reports back through a static
 * ResultCallback. If a form exists and the manager has a listener, the callback is told true and
 * gdpr_showed is saved in MediaDatabase preferences, and then the form is shown. Without a form,
 * the listener's onDone runs instead. Any throwable is reported and also ends in onDone when a
 * listener is set. Resetter clears the manager's fields, drops its singleton and nulls this
 * class's statics, including resetter itself, so reset can be reached through that field only
 * once.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers2;

import app.compat.DispatchAdapter;
import consent.ConsentFormDismissHandler;
import consent.ConsentManager;
import app.deferred.MediaDatabase;

import android.app.Activity;
import android.content.Context;

import gallery.hidepictures.photovault.lockgallery.App;

public final class GdprConsentHelper {

    public static ResultCallback callback;

    public static boolean consentShown;

    public static Resetter resetter = new Resetter();

    public static void showConsent(Activity activity, ResultCallback resultCallback) {
        // Stored before any checks, replacing any earlier caller's callback.
        callback = resultCallback;
        ConsentManager manager = ConsentManager.getInstance();
        Context applicationContext = activity.getApplicationContext();
        try {
            if (manager.consentForm != null) {
                if (manager.listener != null) {
                    ResultCallback currentCallback = callback;
                    if (currentCallback != null) {
                        currentCallback.onResult(true);
                    }
                    App app = App.instance;
                    MediaDatabase.getInstance(App.AppContextProvider.getAppContext()).getPrefs().edit().putBoolean("gdpr_showed", true).apply();
                }
                // The form is shown even when no listener is set. In that case the callback is not
                // told and the preference flag is not saved.
                manager.consentForm.show(activity, new ConsentFormDismissHandler(manager, applicationContext));
            } else {
                if (manager.listener != null) {
                    manager.listener.onDone();
                }
            }
        } catch (Throwable e) {
            DispatchAdapter.reportError(e);
            if (manager.listener != null) {
                e.getMessage();
                manager.listener.onDone();
            }
        }
    }

    /** Clears the consent manager state and the helper's own references. */
    public static final class Resetter {
        /**
         * Clears the three manager fields before dropping ConsentManager.instance. A later
         * getInstance would then start from a fresh manager, and any reference still held to this
         * one has no form or listener left.
         */
        public final void reset() {
            ConsentManager manager = ConsentManager.getInstance();
            manager.consentInformation = null;
            manager.consentForm = null;
            manager.listener = null;
            ConsentManager.instance = null;
            GdprConsentHelper.resetter = null;
            GdprConsentHelper.callback = null;
        }
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }
}
