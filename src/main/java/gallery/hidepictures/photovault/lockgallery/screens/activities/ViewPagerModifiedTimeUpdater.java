/*
 * Stamps the viewer's current medium with the stored modified time and saves that medium through
 * the media DAO.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import app.deferred.MediaDatabase;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewPagerModifiedTimeUpdater implements Function0 {
    public final ViewPagerActivity activity;
    public final long modifiedTime;

    public ViewPagerModifiedTimeUpdater(ViewPagerActivity viewPagerActivity, long j) {
        this.activity = viewPagerActivity;
        this.modifiedTime = j;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = ViewPagerActivity.DEFAULT_INDEX;
        ViewPagerActivity viewPagerActivity = this.activity;
        Medium currentMedium = viewPagerActivity.getCurrentMedium();
        // With no current medium nothing is changed or written. The time is set before
        // updateMedium so the saved record carries it.
        if (currentMedium != null) {
            currentMedium.setModified(this.modifiedTime);
            MediaDatabase.getMediaDao(viewPagerActivity).updateMedium(currentMedium);
        }
        return Unit.INSTANCE;
    }
}
