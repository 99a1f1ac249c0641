/*
 * Tags a list entry as a section purely by its subtype, passing story and index through unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

import com.selvovan.room.bean.story.ImageStory;

public final class MediaSectionItem extends MediaListItem2 {
    public MediaSectionItem(ImageStory story, int index) {
        super(story, index);
    }
}
