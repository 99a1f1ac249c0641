/*
 * Declares batch insert and delete of groups, a FileEntry listing, and a SimilarSize summary.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces;

import app.model2.FileEntry;

import java.util.ArrayList;
import java.util.List;

public interface SimilarPhotoGroupDao {
    void insertGroups(ArrayList list);
    void deleteGroups(ArrayList list);
    List<FileEntry> getAll();
    SimilarSize getSimilarSize();
}
