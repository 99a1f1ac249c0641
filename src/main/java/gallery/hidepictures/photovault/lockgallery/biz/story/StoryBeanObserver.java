/*
 * Observer that copies each emitted ImageStoryBean, and the image story inside it, into the story
 * player activity's storyBean and story fields.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import androidx.lifecycle.Observer;

import com.selvovan.room.bean.story.ImageStoryBean;

public final class StoryBeanObserver implements Observer {
    public final StoryPlayerActivity activity;

    public StoryBeanObserver(StoryPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        ImageStoryBean imageStoryBean = (ImageStoryBean) obj;
        StoryPlayerActivity storyPlayerActivity = this.activity;
        storyPlayerActivity.storyBean = imageStoryBean;
        // A null emission throws NullPointerException here, after storyBean has already been set
        // to null.
        storyPlayerActivity.story = imageStoryBean.getImageStory();
    }
}
