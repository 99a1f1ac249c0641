/*
 * LiveData observer that refreshes the main activity's data through the static refreshData
 * overload whenever the observed value is true, and ignores false.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import androidx.lifecycle.Observer;

public final class MainActivityBooleanObserver implements Observer {
    public final MainActivity activity;

    public MainActivityBooleanObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value would throw NullPointerException on unboxing.
        Boolean bool = (Boolean) obj;
        int i = MainActivity.REQUEST_CODE;
        if (bool.booleanValue()) {
            MainActivity.refreshData(this.activity, false, false, 27);
        }
    }
}
