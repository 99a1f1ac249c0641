/*
 * Routes lifecycle events to SimilarPhoneModel: ON_CREATE calls onCreate and ON_DESTROY calls
 * onDestory, while other events and any ON_ANY pass do nothing.
 */
package gallery.hidepictures.photovault.lockgallery.ss.views;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SimilarPhoneModel_LifecycleAdapter implements GeneratedAdapter {
    public final SimilarPhoneModel mReceiver;

    public SimilarPhoneModel_LifecycleAdapter(SimilarPhoneModel similarPhoneModel) {
        this.mReceiver = similarPhoneModel;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (!onAny) {
            if (event == Lifecycle.Event.ON_CREATE) {
                // With a logger present, approveCall lets each method run once per dispatch even
                // if several adapters handle the event; without a logger the call goes straight
                // through.
                if (!hasLogger || logger.approveCall("onCreate", 1)) {
                    this.mReceiver.onCreate();
                }
            } else if (event == Lifecycle.Event.ON_DESTROY && (!hasLogger || logger.approveCall("onDestory", 1))) {
                this.mReceiver.onDestory();
            }
        }
    }
}
