/*
 * A single-method contract that lets a caller tell an implementer to refresh.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager;

public interface StoryRefreshable {
    void refresh();
}
