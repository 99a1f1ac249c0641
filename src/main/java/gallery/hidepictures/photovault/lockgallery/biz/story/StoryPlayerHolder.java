/*
 * Holds a reference to the story player activity and has no behavior of its own.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

public final class StoryPlayerHolder {
    public final StoryPlayerActivity activity;

    public StoryPlayerHolder(StoryPlayerActivity activity) {
        this.activity = activity;
    }
}
