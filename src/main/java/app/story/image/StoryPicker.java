package app.story.image;

import java.util.List;

import com.selvovan.room.bean.story.PictureSignature;

import kotlin.collections.EmptyList;

import feed.FeedItem;

/**
 * Base strategy whose defaults are unselected and disabled, count 0 and no stories; subclasses override what they
 * support.
 */
public abstract class StoryPicker implements StoryStrategy {
    /**
     * Set once at construction and never changed here.
     */
    public final int size;

    public StoryPicker(int size) {
        this.size = size;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public List<PictureSignature> buildStories(List<FeedItem> items) {
        return EmptyList.INSTANCE;
    }
}
