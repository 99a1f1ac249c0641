/*
 * Pairs a possibly null ImageStory with an int index, both fixed at construction; section and
 * group entries extend it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

import com.selvovan.room.bean.story.ImageStory;

import org.jetbrains.annotations.Nullable;

public class MediaListItem2 {
    public final int index;
    public MediaListItem2(@Nullable ImageStory _story, int _index) {
        story = _story;
        index = _index;
    }

    /**
     * Declared nullable and set without a check, so readers must handle a missing story.
     */
    @Nullable
    public final ImageStory story;
}
