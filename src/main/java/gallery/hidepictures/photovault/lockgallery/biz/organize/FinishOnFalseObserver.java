/*
 * LiveData observer that closes the quick-organize activity when the observed Boolean is false; a
 * true value leaves the activity open.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize;

import androidx.lifecycle.Observer;

public final class FinishOnFalseObserver implements Observer {

    public final QuickOrganizeActivity activity;

    public FinishOnFalseObserver(QuickOrganizeActivity quickOrganizeActivity) {
        this.activity = quickOrganizeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each emission must be a Boolean, or this cast fails.
        Boolean value = (Boolean) obj;
        int i = QuickOrganizeActivity.INIT_MARKER;
        if (!value.booleanValue()) {
            this.activity.finish();
        }
    }
}
