/*
 * Sets a new modified time on the ViewPagerActivity's current medium and saves it through the
 * record DAO. The medium is looked up when the task is invoked, not when it is built, so it is
 * whichever one is current at that moment; with none, nothing changes.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities;

import app.dispatch7.AppDatabases;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

public final class SetModifiedCallback implements kotlin.jvm.functions.Function0 {
    public final ViewPagerActivity activity;
    public final long modified;

    public SetModifiedCallback(ViewPagerActivity activity, long j) {
        this.activity = activity;
        this.modified = j;
    }

    @Override
    public final Object invoke() {
        int i = ViewPagerActivity.defaultIndex;
        ViewPagerActivity activity = this.activity;
        Medium currentMedium = activity.getCurrentMedium();
        if (currentMedium != null) {
            currentMedium.setModified(modified);
            AppDatabases.getRecordDao(activity).updateMedium(currentMedium);
        }
        return kotlin.Unit.INSTANCE;
    }
}
