/*
 * LiveData observer that dispatches on the int given at construction, and each branch casts both
 * the value and the held activity to a fixed type, so a mismatched pairing throws
 * ClassCastException. Type 0 expects an Intent and a CleanResultActivity: it re-initialises the
 * clean UI and, if a positive deleted size was reported, shows it after a short delay. Any other
 * type expects an ImageStory and a StoryManagerActivity and hands the story to refreshData.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean;

import android.content.Intent;
import android.os.Handler;

import androidx.lifecycle.Observer;

import com.selvovan.room.bean.story.ImageStory;

import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryManagerActivity;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;

import app.filter.TaskRunnable;
import app.util5.FileSizeFormat;

public final class CleanObserver implements Observer {
    public final int type;
    public final BaseStorageAccessActivity target;

    public CleanObserver(BaseStorageAccessActivity activity, int i) {
        type = i;
        target = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Intent intent;
        String sizeText;
        BaseStorageAccessActivity target = this.target;
        CleanResultActivity activity;
        switch (type) {
            case 0:
                intent = (Intent) obj;
                int i = CleanResultActivity.DEFAULT_INT;
                activity = (CleanResultActivity) (android.app.Activity) target;
                activity.getCleanModel().initUI(true);
                // A missing extra reads as 0, so the size step is skipped entirely; only a
                // strictly positive byte count is formatted.
                long longExtra = intent.getLongExtra("clean_delete_size", 0);
                if (longExtra > 0) {
                    sizeText = FileSizeFormat.INSTANCE.formatSize(longExtra);
                    // The activity can be destroyed or leaving by the time the change arrives;
                    // posting then would run work against a closing screen.
                    if (!activity.isDestroyed() && !activity.backPressed) {
                        // Handler() binds to the calling thread's Looper, so the task runs on that
                        // thread 300 ms later; 4 selects the TaskRunnable variant and the
                        // formatted size is passed along.
                        new Handler().postDelayed(new TaskRunnable( 4, activity, sizeText), 300);
                    }
                }
                break;
            default:
                ImageStory imageStory = (ImageStory) obj;
                int i2 = StoryManagerActivity.DEFAULT_FLAG;
                ((StoryManagerActivity) target).refreshData(imageStory);
                break;
        }
    }
}
