/*
 * StoryItem subtype for editing that adds nothing; it only passes the story and index up.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

import com.selvovan.room.bean.story.ImageStory;

public final class ImageStoryEditItem extends StoryItem {


    public ImageStoryEditItem(ImageStory imageStory, int index) {
        super(imageStory, index);
    }
}
