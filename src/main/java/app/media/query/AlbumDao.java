/*
 * Declares the storage operations for albums kept as FolderItem rows: inserting one from its id,
 * name, folder and cover path or from its full sorting fields, saving and deleting one or many,
 * looking one up by id, listing all, and clearing them.
 */
package app.media.query;

import app.gallery.model.FolderItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AlbumDao {

    void insertAlbum(@NotNull String albumId, @NotNull String albumName, @NotNull String folderPath,
                     @NotNull String coverPath);

    void deleteAlbums(@NotNull List<String> albumIds);

    void saveAlbums(@NotNull List<FolderItem> albums);

    @NotNull
    List<FolderItem> getAll();

    /**
     * Returns null when no album has this id.
     */
    @Nullable
    FolderItem findAlbum(@NotNull String id);

    void renameAlbum(@NotNull String id);

    void deleteAlbum(@NotNull String id);

    @Nullable
    FolderItem getAlbum(@NotNull String id);

    void clearAlbums();

    @NotNull
    List<FolderItem> getAlbumList();

    void saveAlbum(@NotNull FolderItem folderItem);

    void insertAlbumFull(int itemCount,
                         int totalItems,
                         long sorting,
                         long order,
                         long sortingType,
                         @NotNull String groupingType,
                         @NotNull String id,
                         @NotNull String sortingOrder);
}
