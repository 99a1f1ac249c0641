/*
 * Directory model built on a fresh empty FolderItem with the flag false. All placeholders are
 * equal to each other whatever their state, since equality looks only at the exact class.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

import app.gallery.model.FolderItem;

public final class PlaceholderItem extends DirectoryModel {

    public PlaceholderItem() {
        super(new FolderItem(), false);
    }

    @Override
    public final boolean equals(Object obj) {
        Class cls;

        if (this == obj) {
            return true;
        }

        if (obj != null) {
            cls = obj.getClass();
        } else {
            cls = null;
        }

        // null gives false, and a subclass instance also gives false, because getClass must be
        // exactly PlaceholderItem.
        return PlaceholderItem.class.equals(cls);

    }


    @Override
    public final int hashCode() {
        return this.getDirectory().hashCode();
    }
}
