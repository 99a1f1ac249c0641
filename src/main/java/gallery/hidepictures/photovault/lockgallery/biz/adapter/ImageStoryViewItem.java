/*
 * StoryItem subtype for viewing that adds nothing; it only passes the story and index up.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

import com.selvovan.room.bean.story.ImageStory;

public final class ImageStoryViewItem extends StoryItem {


    public ImageStoryViewItem(ImageStory imageStory, int index) {
        super(imageStory, index);
    }
}
