package gallery.hidepictures.photovault.lockgallery.biz.story.manager;

/**
 * Single-method callback for a story action that takes no arguments and returns nothing.
 */
public interface StoryActionListener {
    public abstract void onStoryAction();
}
