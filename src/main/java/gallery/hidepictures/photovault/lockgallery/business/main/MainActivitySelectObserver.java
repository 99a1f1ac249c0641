/*
 * Observes a Boolean select-mode signal and mirrors it in the activity's isSelectModeActive flag.
 * When the signal turns false, it also replaces the cached "list_select_data" entry with a new,
 * empty list.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import androidx.lifecycle.Observer;

import gallery.hidepictures.photovault.lockgallery.biz.select.CollageDetailHelper;
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache;

import java.util.ArrayList;

public final class MainActivitySelectObserver implements Observer {
    public final MainActivity activity;

    public MainActivitySelectObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        MainActivity mainActivity = this.activity;
        // true only sets the flag and leaves the cached selection as it is.
        if (booleanValue) {
            mainActivity.isSelectModeActive = true;
            return;
        }
        mainActivity.isSelectModeActive = false;
        CollageDetailHelper.INSTANCE.getClass();
        // A new list is stored on each false signal, so data cached earlier under this key is
        // replaced.
        ObjectCache.getInstance().put(new ArrayList(), "list_select_data");
    }
}
