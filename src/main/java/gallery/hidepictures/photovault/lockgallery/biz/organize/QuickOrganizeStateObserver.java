/*
 * Reloads the quick-organize view model with the activity whenever true is observed and ignores
 * false. Each repeated true emission triggers another reload.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.Observer;

public final class QuickOrganizeStateObserver implements Observer {

    public final QuickOrganizeActivity activity;

    public QuickOrganizeStateObserver(QuickOrganizeActivity quickOrganizeActivity) {
        this.activity = quickOrganizeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        int staticIndex = QuickOrganizeActivity.STATIC_INDEX;
        if (bool.booleanValue()) {
            QuickOrganizeActivity quickOrganizeActivity = activity;
            quickOrganizeActivity.getViewModel().reload(quickOrganizeActivity);
        }
    }
}
