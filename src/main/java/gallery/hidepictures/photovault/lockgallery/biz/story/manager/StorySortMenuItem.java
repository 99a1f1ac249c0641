package gallery.hidepictures.photovault.lockgallery.biz.story.manager;

import app.list.ItemAdapter;

/**
 * Holds a StorySortActivity and an ItemAdapter, both fixed at construction.
 */
public final class StorySortMenuItem {
    public final StorySortActivity titleRes;
    public final ItemAdapter iconRes;

    public StorySortMenuItem(StorySortActivity titleRes, ItemAdapter iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
