/*
 * Exposes observable section text; setSection replaces it with a greeting that holds the number.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class PageViewModel extends ViewModel {

    public final MutableLiveData<String> text = new MutableLiveData<>();

    public final void setSection(int section) {
        // setValue must be called on the main thread.
        this.text.setValue("Hello world from section: " + section);
    }
}
