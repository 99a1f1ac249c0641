/*
 * Predicate that keeps a media list item when its medium's path is in the given list.
 * ArrayList.contains compares by equals and scans the list on every call.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select;

import functions.FilterPredicate;
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem;

import java.util.ArrayList;

public final class PathFilter implements FilterPredicate {
    public final ArrayList paths;

    public PathFilter(ArrayList paths) {
        this.paths = paths;
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(this.paths.contains(((MediaListItem) obj).getMedium().getPath()));
    }
}
