/*
 * A DirectoryItem built around a fresh FolderItem with the flag set to false; equality depends
 * only on the runtime class.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter;

import org.jetbrains.annotations.Nullable;

import app.gallery.model.FolderItem;

public final class MoveFilter extends DirectoryItem {
    public MoveFilter() {
        super(new FolderItem(), false);
    }
    /**
     * Any two MoveFilter objects compare equal, whatever directory they hold; a null argument
     * gives a null class and so false.
     */
    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else {
            Class clazz = (o != null) ? o.getClass() : null;
            return MoveFilter.class.equals(clazz);
        }
    }
    /**
     * Hash is taken from the directory held by the DirectoryItem base.
     */
    @Override
    public final int hashCode() {
        return getDirectory().hashCode();
    }
}
