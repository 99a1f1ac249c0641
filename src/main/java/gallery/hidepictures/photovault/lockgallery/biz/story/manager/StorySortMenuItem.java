package gallery.hidepictures.photovault.lockgallery.biz.story.manager;

import app.click.BindingAdapter;

/**
 * Holds a StorySortActivity and a BindingAdapter, both fixed at construction.
 */
public final class StorySortMenuItem {
    public final StorySortActivity titleRes;
    public final BindingAdapter iconRes;

    public StorySortMenuItem(StorySortActivity titleRes, BindingAdapter iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
