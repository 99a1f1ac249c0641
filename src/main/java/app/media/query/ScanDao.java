/*
 * Declares storage for pending vault operations: inserting and saving them, updating a path or
 * removing by id, counting by album type, by scan path or overall, listing paths, finding one by
 * old path and name, and reading them joined with their media.
 */
package app.media.query;

import app.gallery.model.VaultPendingOp;
import app.gallery.model.VaultPendingOpWithMedium;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ScanDao {

    @NotNull
    List getScanned(@NotNull ArrayList ids);

    void updateScan(long id, @NotNull String newPath);

    void removeScan(long id);

    void saveScans(@NotNull ArrayList scans);

    int countScanned(@NotNull String albumType);

    int countAllScans();

    int countByScanPath(@NotNull String path);

    @NotNull
    List<String> getScanPaths();

    /**
     * Returns null when no operation matches both the old path and the name.
     */
    @Nullable
    VaultPendingOp findScan(@NotNull String oldPath, @NotNull String name);

    void deleteScanned(@NotNull List<Long> recIds);

    void insertScanFull(@NotNull List<String> albumType,
                        @NotNull String filenameType,
                        boolean isSecret,
                        @NotNull String recoveryPath,
                        long tagId,
                        @NotNull String rawFilename);

    void insertScans(int id, @NotNull List source);

    @NotNull
    List<VaultPendingOpWithMedium> getScanItems();
}
