package gallery.hidepictures.photovault.lockgallery.database.interfaces;

import base.UnitValue;
import app.gallery.model.PrivateFolder;
import functions.Action;

import java.util.List;

/**
 * Data access for private folders, with filtered views such as hidden, locked and recent.
 */
public interface PrivateFolderDao {
    void insertAll(List<PrivateFolder> folderList);
    void deleteByIds(List<Long> list);
    List<PrivateFolder> getHidden();
    List<PrivateFolder> getAll();
    List<Long> getIds();
    List<PrivateFolder> getRecent();
    List<PrivateFolder> getLocked();
    List<PrivateFolder> getVisible();
    PrivateFolder getByName(String n);
    long insert(PrivateFolder privateFolder);
    /**
     * Takes a callback besides the folder value and returns a long.
     */
    long insertIfAbsent(String f, Action<UnitValue> c);
    List<PrivateFolder> getPending();
}
