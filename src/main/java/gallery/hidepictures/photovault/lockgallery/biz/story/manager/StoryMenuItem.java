/*
 * Plain holder pairing a sort activity with one ItemAdapter option; both references are fixed at
 * construction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager;

import app.list.ItemAdapter;

public final class StoryMenuItem {

    public final StorySortActivity owner;

    public final ItemAdapter option;

    public StoryMenuItem(StorySortActivity owner, ItemAdapter option) {
        this.owner = owner;
        this.option = option;
    }
}
