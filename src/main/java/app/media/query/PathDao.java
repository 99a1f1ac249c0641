/*
 * Declares storage for Favorite path records: saving one or many, inserting one from a file name
 * with its uri, reference and raw name, checking or deleting by file name, clearing, and listing
 * stored and excluded paths.
 */
package app.media.query;

import app.gallery.model.Favorite;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PathDao {

    void savePaths(@NotNull List<Favorite> favorites);

    void deletePath(@NotNull String inFilename);

    void insertPath(@NotNull String inFilename,
                    @NotNull String uri,
                    @NotNull String ref,
                    @NotNull String rawFilename);

    boolean isPathStored(@NotNull String inFilename);

    void clearPaths();

    @NotNull
    List<String> getPaths();

    void savePath(@NotNull Favorite favorite);

    @NotNull
    List<String> getExcludedPaths();
}
