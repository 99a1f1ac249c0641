/*
 * Declares favorite storage keyed by strings: membership check, single and batch inserts, deletion
 * by path, clearing, and name or path listings.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces;

import app.gallery.model.Favorite;

import java.util.List;

public interface FavoritesDao {
    boolean isFavorite(String n);
    void insertRecord(String a, String b, String c, String d);
    List<String> getAllNames();
    void insertAll(List<Favorite> list);
    void deleteByPath(String n);
    void insert(Favorite m);
    void clear();
    List<String> getAllPaths();
}
