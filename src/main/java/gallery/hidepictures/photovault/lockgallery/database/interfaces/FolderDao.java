/*
 * Declares FolderItem storage: full and visible listings, lookups by path or name, single, batch
 * and stat-bearing inserts, renames, and deletes by name, path, name list or everything via clear.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces;

import app.gallery.model.FolderItem;

import java.util.List;

public interface FolderDao {
    List<FolderItem> getAll();
    void insertWithStats(int a, int b, long c, long d, long e, String n, String p, String i);
    void clear();
    void insert(FolderItem m);
    void deleteByName(String n);
    FolderItem getByPath(String p);
    List<FolderItem> getVisible();
    void deleteByPath(String p);
    void updateNames(String a, String b, String c, String d);
    FolderItem getByNameOrNull(String n);
    void deleteByNames(List<String> list);
    void insertAll(List<FolderItem> items);
}
