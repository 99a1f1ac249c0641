/*
 * Wraps a StoryPlayerActivity reference in a final field so it can be passed around as one object.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

public final class PlayerActivityHolder {
    public final StoryPlayerActivity activity;

    public PlayerActivityHolder(StoryPlayerActivity activity) {
        this.activity = activity;
    }
}
