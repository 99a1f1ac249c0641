package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import androidx.lifecycle.ViewModel;

/**
 * Holds a connection model that survives configuration changes along with this view model.
 */
public final class LockVerifyViewModel extends ViewModel {

    public HttpConnectionModel connectionModel;
}
