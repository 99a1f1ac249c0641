/*
 * LiveData observer that casts each emitted value to ImageStory and hands it to the manager
 * activity's refreshData. A value of any other type throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager;

import androidx.lifecycle.Observer;

import com.selvovan.room.bean.story.ImageStory;

public final class StoryChangedObserver implements Observer {

    public final StoryManagerActivity activity;

    public StoryChangedObserver(StoryManagerActivity storyManagerActivity) {
        this.activity = storyManagerActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ImageStory imageStory = (ImageStory) obj;
        int defaultIndex = StoryManagerActivity.DEFAULT_FLAG;
        this.activity.refreshData(imageStory);
    }
}
