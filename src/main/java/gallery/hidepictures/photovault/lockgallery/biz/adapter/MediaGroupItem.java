/*
 * Tags a list entry as a group purely by its subtype; story and index pass straight to
 * MediaListItem2 unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

import com.selvovan.room.bean.story.ImageStory;

public final class MediaGroupItem extends MediaListItem2 {
    public MediaGroupItem(ImageStory story, int index) {
        super(story, index);
    }
}
