/*
 * Declares storage for similar-photo records: listing all, saving or deleting a batch, and reading
 * the SimilarSize totals.
 */
package app.media.query;

import app.gallery.model.SimilarPhoto;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface SimilarSizeDao {

    @NotNull
    List<SimilarPhoto> getAll();

    void saveSimilar(@NotNull ArrayList<SimilarPhoto> similar);

    void deleteSimilar(@NotNull ArrayList<String> items);

    @NotNull
    SimilarSize getSizeStats();
}
