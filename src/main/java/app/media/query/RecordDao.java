/*
 * Declares storage for PrivateFolder records: saving in bulk, deleting by ids, several listing
 * queries, lookup by name, and a default get-or-create method that returns an existing folder's id
 * or inserts a new folder.
 */
package app.media.query;

import app.gallery.model.PrivateFolder;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RecordDao {

    void saveRecords(@NotNull List<PrivateFolder> folders);

    @NotNull
    List<Long> getRecordIds();

    default long countRecords(@NotNull String id, @NotNull Function0<kotlin.Unit> callback) {
        // The id of the folder named id; a missing folder is stored first, then the callback runs.
        PrivateFolder found = findRecord(id);
        // A record found with a null id counts as missing, so a fresh one is saved.
        if (found != null && found.getId() != null) {
            return found.getId();
        }
        // The new folder's id is left null, and the long that saveRecord returns is what the
        // caller gets; the current time fills one of its fields.
        long newId = saveRecord(new PrivateFolder(null, "", id, 0, System.currentTimeMillis(), 1, ""));
        callback.invoke();
        return newId;
    }

    @Nullable
    PrivateFolder findRecord(@NotNull String id);

    @NotNull
    List<PrivateFolder> getAll();

    @NotNull
    List<PrivateFolder> getPendingRecords();

    @NotNull
    List<PrivateFolder> getSyncedRecords();

    @NotNull
    List<PrivateFolder> getAllRecords();

    @NotNull
    List<PrivateFolder> getRecentRecords();

    @NotNull
    List<PrivateFolder> getStaleRecords();

    void deleteRecords(@NotNull List<Long> removeIds);

    long saveRecord(@NotNull PrivateFolder privateFolder);
}
