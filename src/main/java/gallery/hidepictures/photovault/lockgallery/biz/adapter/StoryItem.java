package gallery.hidepictures.photovault.lockgallery.biz.adapter;

import com.selvovan.room.bean.story.ImageStory;

/**
 * Pairs an ImageStory with an int index; both fields are fixed at construction.
 */
public class StoryItem {


    public final ImageStory story;
    public final int index;


    public StoryItem(ImageStory imageStory, int index) {
        this.story = imageStory;
        this.index = index;


    }
}
