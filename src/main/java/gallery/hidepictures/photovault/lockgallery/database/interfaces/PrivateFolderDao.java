/*
 * Declares PrivateFolder storage: filtered listings, a name lookup, id listing, and batch insert
 * and delete.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces;

import app.gallery.model.PrivateFolder;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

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
     * Returns a long like insert, but its last parameter is a Kotlin coroutine Continuation.
     */
    long insertIfAbsent(String f, Continuation<? super Unit> c);
    List<PrivateFolder> getPending();
}
