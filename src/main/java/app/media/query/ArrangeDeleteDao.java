/*
 * Declares storage for ArrangeDelete records: saving one, counting pending ones or those for a
 * destination path, and deleting by file names.
 */
package app.media.query;

import gallery.hidepictures.photovault.lockgallery.ss.models.ArrangeDelete;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ArrangeDeleteDao {

    void saveArrange(@NotNull ArrangeDelete arrange);

    int countPending();

    int countForPath(@NotNull String destiny);

    void deleteArranged(@Nullable List<String> filenames);
}
