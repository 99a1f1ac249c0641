/*
 * Declares arrange-record operations: apply an ArrangeDelete, mark names, count rows and look up
 * an index by string.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces;

import gallery.hidepictures.photovault.lockgallery.ss.models.ArrangeDelete;

import java.util.List;

public interface ArrangeDao {
    void applyDelete(ArrangeDelete a);
    void markArranged(List<String> names);
    int getCount();
    int getIndexByPath(String name);
}
