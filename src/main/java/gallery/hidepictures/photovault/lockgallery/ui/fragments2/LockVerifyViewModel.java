package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

import app.callbacks3.ListenerHub;
import gallery.hidepictures.photovault.lockgallery.help.activities.VerifyResultHandler;

/**
 * Holds a connection model that survives configuration changes along with this view model.
 */
public final class LockVerifyViewModel extends ViewModel {

    public HttpConnectionModel httpModel;

    /**
     * Binds the connection model to the screen's lifecycle; verify results it posts on the main
     * thread go to handler (DeferredAction reads the listener's target). The model is kept across
     * recreation and only gets the new screen's handler; it drops the handler on destroy.
     */
    public final void observe(Lifecycle lifecycle, VerifyResultHandler handler) {
        HttpConnectionModel model = httpModel;
        if (model == null) {
            model = new HttpConnectionModel();
            httpModel = model;
        }
        model.listener = new ListenerHub(handler, 0);
        lifecycle.addObserver(model);
    }
}
