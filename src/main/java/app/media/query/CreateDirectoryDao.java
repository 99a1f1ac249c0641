/*
 * Declares storage for CreateDirectory records: saving one, listing directory names, and counting
 * matches for a folder count and destination path.
 */
package app.media.query;

import gallery.hidepictures.photovault.lockgallery.ss.models.CreateDirectory;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface CreateDirectoryDao {

    void saveDirectory(@NotNull CreateDirectory directories);

    @NotNull
    List<String> getDirectoryNames();

    int countDirectories(@NotNull String folderCount, @NotNull String destPath);
}
