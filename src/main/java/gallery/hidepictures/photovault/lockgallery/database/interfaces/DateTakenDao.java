package gallery.hidepictures.photovault.lockgallery.database.interfaces;

import entities.DateTakenEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for stored taken dates keyed by path and folder.
 */
public interface DateTakenDao {
    /**
     * Takes a raw ArrayList, so element types are not checked at compile time.
     */
    void insertAll(ArrayList list);
    List<DateTakenEntity> getByFolder(String p);
    List<DateTakenEntity> getByPaths(List<String> paths);
    List<DateTakenEntity> getAllEntries();
    void insert(DateTakenEntity d);
    DateTakenEntity getByPath(String s);

    /**
     * Moves the row of oldPath to newPath, with the new file and folder names; a row already at
     * newPath is replaced.
     */
    void updatePath(String oldPath, String newPath, String filename, String parentPath);
}
