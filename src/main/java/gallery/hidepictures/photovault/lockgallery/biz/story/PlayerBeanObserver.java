/*
 * LiveData observer that stores each emitted ImageStoryBean on the player activity, together with
 * the image story taken from it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

import androidx.lifecycle.Observer;

import com.selvovan.room.bean.story.ImageStoryBean;

public final class PlayerBeanObserver implements Observer {
    public final StoryPlayerActivity activity;

    public PlayerBeanObserver(StoryPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        ImageStoryBean imageStoryBean = (ImageStoryBean) obj;
        StoryPlayerActivity storyPlayerActivity = this.activity;
        storyPlayerActivity.storyBean = imageStoryBean;
        // A null emission throws here, because getImageStory is called on the bean.
        storyPlayerActivity.story = imageStoryBean.getImageStory();
    }
}
