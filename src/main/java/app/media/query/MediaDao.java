package app.media.query;

import app.db.RawQuery;

import app.errors.StoryPictureItem;

import app.gallery.model.DirGroup;
import model.FolderSummary;
import app.gallery.model.SizeMedium;

import timegroup.AlbumSpan;
import app.timegroup.DateGroup;
import app.timegroup.MorningGroup;
import app.timegroup.NightGroup;
import app.timegroup.SeasonGroup;

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import androidx.sqlite.db.SupportSQLiteQuery;
import rows.FirstFileRow;
import rows.FolderSummaryRow;
import rows.FolderTypesRow;
import rows.MediaCount;
import rows.FolderMediaCount;
import app.gallery.model.MediumRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data access for media items.
 */
public interface MediaDao {

    /**
     * Returns null when nothing matches, so callers must check the result.
     */
    @Nullable
    Medium findByName(@NotNull String name);

    void updatePath(long id, @NotNull String newPath);

    /**
     * The path filter may be null.
     */
    int countInRange(long start, long end, @Nullable String path);

    @NotNull
    List<Medium> getAllMedia();

    @NotNull
    List<StoryPictureItem> getAlbumSubItems(@Nullable String path);

    @NotNull
    List<StoryPictureItem> getAlbumItems(@Nullable String path);

    @NotNull
    List<SeasonGroup> getGroups();

    @NotNull
    List<Medium> getAllImages();

    @NotNull
    List<SeasonGroup> getTrashGroups();

    @NotNull
    List<Medium> getAllVideos();

    /**
     * Media in the recycle bin (deleted_ts set), public ones only, newest deletion first.
     */
    @NotNull
    List<Medium> getDeletedMedia();

    /**
     * Public, not deleted media directly in the folder parentPath (compared without case).
     */
    @NotNull
    List<Medium> queryMedia(@NotNull String parentPath);

    /** Media of the private vault folder folderId that are not in the recycle bin. */
    @NotNull
    List<Medium> getPrivateFolderMedia(long folderId);

    /** Every private medium that is not in the recycle bin. */
    @NotNull
    List<Medium> getPrivateMedia();

    /** One row per private folder id: a medium of the folder and the folder's media count. */
    @NotNull
    List<FolderMediaCount> getFolderMediaCounts();

    /** Records time as the moment the folder list last read the media table. */
    void updateQueryTime(long time);

    /**
     * Deletes each row whose path differs only in letter case from an older row's path (the older
     * row stays); returns the number of rows deleted.
     */
    int deleteCaseVariantDirtyRows();

    /**
     * Clears unlockTime and isViewedAfterUnlock of the media taken out of the vault (not private)
     * whose unlock is older than one day before time; returns the number of rows changed.
     */
    int resetUnlockFlags(long time);

    /**
     * Clears unlockTime and isViewedAfterUnlock of the medium at path (the medium was viewed after
     * it left the vault); returns the number of rows changed.
     */
    int clearUnlockTime(@NotNull String path);

    /**
     * Marks each medium whose original_full_path is one of originalPaths as viewed after its
     * unlock (the unlock toast's "view" was tapped); returns the number of rows changed.
     */
    int markViewedByToast(@NotNull List<String> originalPaths);

    // Queries that the folder and section builders compose themselves; each reads its rows by
    // column name, so the select list decides the row's fields.

    /** Rows of parent_path and media_types. */
    @NotNull
    List<FolderTypesRow> queryFolderRows(@NotNull SupportSQLiteQuery query);

    /** Rows of parent_path, mediaCnt, size and hasUnviewedUnlock. */
    @NotNull
    List<MediaCount> queryMediaCounts(@NotNull SupportSQLiteQuery query);

    /** Rows of parent_path, full_path, last_modified and date_taken. */
    @NotNull
    List<FirstFileRow> queryFirstFiles(@NotNull SupportSQLiteQuery query);

    /** Rows of mediaCnt, parent_path, last_modified and full_path. */
    @NotNull
    List<FolderSummaryRow> queryFolderSummaries(@NotNull SupportSQLiteQuery query);

    /** Whole media rows. */
    @NotNull
    List<Medium> queryMediaList(@NotNull SupportSQLiteQuery query);

    /** Whole media rows of a query without arguments. */
    @NotNull
    List<Medium> queryMediaBySql(@NotNull String sql);

    /** Whole media rows. */
    @NotNull
    List<Medium> getMediumFromSQLQuery(@NotNull SupportSQLiteQuery query);

    /** Whole media rows with the day column the query selects as their section. */
    @NotNull
    List<MediumRow> queryMediaRows(@NotNull SupportSQLiteQuery query);

    void clearCache();

    /**
     * Raw list type, so elements are unchecked and callers cast them.
     */
    @NotNull
    List getPageMedia(int page, long size);

    /**
     * Every filter except month and fromDateTaken may be null, so implementations must accept null
     * for each of them.
     */
    @NotNull
    List searchMedia(@Nullable String name,
                     int month,
                     @Nullable String albumPath,
                     @Nullable String date,
                     long fromDateTaken);

    /**
     * newPath comes before path here, but insertPath takes path after newPath as well. Keep the
     * argument order exactly.
     */
    void renameMedium(long id, @NotNull String newPath, @NotNull String path);

    /**
     * Moves the row of path into the recycle bin: its full_path becomes newPath ("recycle_bin"
     * plus the old path) and deleted_ts the time of the deletion.
     */
    void markDeleted(long deletedTs, @NotNull String newPath, @NotNull String path);

    /** Sets the date taken of the row of path, once the file's EXIF date was read. */
    void updateRecord(long dateTaken, @NotNull String path);

    /**
     * Every method taking a RawQuery returns a raw List, so element types depend on the query.
     */
    @NotNull
    List queryCursor(@NotNull RawQuery query);

    int countAll();

    @NotNull
    FolderSummary getGroupedMedia(@NotNull List<String> paths);

    int countByPaths(@NotNull List<String> paths);

    void updateFlag(@NotNull String path, boolean value);

    /** Stores a video's duration, in the unit the caller measured, for the medium at path. */
    void updateVideoDuration(int duration, @NotNull String path);

    /** Sets the duration of every video (type 2) back to 0, so it is measured again. */
    void clearVideoDurations();

    @NotNull
    List<Medium> getAllCached();

    @NotNull
    List<Medium> getEmptyMedia();

    @NotNull
    List<DateGroup> getAlbumSummaries();

    void setAlbumName(int index, @NotNull String path);

    @NotNull
    List<String> getFilteredPaths(@NotNull List<String> paths, @NotNull List<Integer> types);

    void insertMedium(@NotNull Medium medium);

    /**
     * Nullable, unlike getMediumById. Callers of this method and getMediumByKey must handle a
     * missing row.
     */
    @Nullable
    Medium getMediumForKey(long id);

    @NotNull
    List<String> getPaths();

    @NotNull
    List queryPage(@NotNull RawQuery query);

    @NotNull
    List<StoryPictureItem> getRangeItems(long start, long end);

    @NotNull
    List<String> getNamesLike(@NotNull String segment);

    /**
     * Four Strings in a row, so a swapped argument still compiles. Match the declared order.
     */
    void insertPath(long id, @NotNull String newPath,
                    @NotNull String path, @NotNull String name, @NotNull String key);

    @NotNull
    List<StoryPictureItem> getFilteredItems(long id, @Nullable String size, @Nullable String name, @Nullable String path);

    int countByName(@NotNull String name);

    void deleteByPaths(@NotNull List<String> paths);

    int countByMonth(long monthStart, long monthEnd);

    @NotNull
    List queryAll(@NotNull RawQuery query);

    @NotNull
    List getAllPaths();

    @NotNull
    List<SeasonGroup> getTrashItems();

    @NotNull
    List getPageDownIds(int month, long pageSize);

    void clearAll();

    @NotNull
    List<Medium> getMediaByAlbum(long albumId);

    /**
     * All three Strings are non-null and share one type, so the order must match.
     */
    void updateMetadata(@NotNull String name, @NotNull String path, @NotNull String key);

    @NotNull
    List<Medium> getMediaByIds(@NotNull List<Long> ids);

    @NotNull
    List getFolderEntries(@Nullable String path);

    @NotNull
    List<Medium> getMediaInFolder(@NotNull String path);

    @NotNull
    List queryRows(@NotNull RawQuery query);

    /**
     * Groups media lists under a Long key.
     */
    @NotNull
    Map<Long, List<Medium>> getMediaGroupedByDate();

    @NotNull
    List<NightGroup> getDateGroups();

    @NotNull
    List queryIds(@NotNull RawQuery query);

    @NotNull
    List queryRaw(@NotNull RawQuery query);

    @NotNull
    List<Medium> getFavoriteMedia();

    @NotNull
    FolderSummary getOrderedMedia(@NotNull List<String> paths, @NotNull List<Integer> types);

    void insertAll(@NotNull List<Medium> media);

    @NotNull
    List getSubfolders(@Nullable String path);

    int countAlbumItems(long id, @NotNull List<Integer> types);

    @NotNull
    List<StoryPictureItem> getMonthItems(long monthStart, long monthEnd);

    @NotNull
    List<DirGroup> getFolderTags(@NotNull String path);

    @NotNull
    List<String> getNamesByPath(@NotNull String prefix);

    int countByTypes(@NotNull List<Integer> types);

    /**
     * Declared non-null, so there is no null return to check for a missing id.
     */
    @NotNull
    Medium getMediumById(long id);

    int countVisible();

    @NotNull
    List<StoryPictureItem> getDuplicates(@Nullable String oldPath, @Nullable String name, @Nullable String path);

    /**
     * Raw ArrayList, so element types are not checked at compile time. The same applies to
     * removeAll and saveAll.
     */
    void deleteAll(@NotNull ArrayList items);

    int countAllVisible();

    int countMedia();

    @NotNull
    List getAlbumPath(long id, @NotNull String albumPath);

    void updateMedium(@NotNull Medium medium);

    /** Sets last_modified of the media rows at fullPath (path compared ignoring case). */
    void updateLastModified(long lastModified, @NotNull String fullPath);

    void deleteByPath(@NotNull String path);

    void updateAlbum(long id, @NotNull String album);

    @NotNull
    List<Medium> getRecentMedia();

    @NotNull
    List<SeasonGroup> getAlbumIds();

    @NotNull
    List<Medium> getMediaBetween(long start, long end);

    @NotNull
    List getPageList(@NotNull ArrayList ids, @NotNull List types);

    int countTrash();

    void deleteById(long id);

    @NotNull
    List<Medium> getMediaByTag(@NotNull String tag);

    /**
     * Varargs, so a call with no arguments is legal and passes an empty array.
     */
    void insertVararg(@NotNull Medium... media);

    @NotNull
    List<Medium> getLatestMedia();

    void removeAll(@NotNull ArrayList items);

    @NotNull
    List<Medium> getMediaByPrefix(@NotNull String prefix);

    @NotNull
    List<Medium> getHiddenMedia();

    /**
     * The int first argument and raw list return leave element types to the caller.
     */
    @NotNull
    List mapMedia(int prefix, @NotNull List mediaIds);

    @NotNull
    List getEntries(long dateTaken, @Nullable String path);

    @NotNull
    List getPageItems(int month, long pageSize);

    int countInAlbum(long id);

    @NotNull
    List<Medium> getMediaByFilter(@NotNull List<String> paths, @NotNull List<Integer> types);

    @NotNull
    List<Medium> getAllUnfiltered();

    int countFavorites();

    void clearTrash();

    void insertRecord(@NotNull String name,
                      @NotNull String path,
                      @NotNull String dateTime,
                      @NotNull String key);

    @NotNull
    List queryMeta(@NotNull RawQuery query);

    @Nullable
    Medium findByPath(@NotNull String path);

    @NotNull
    List<MorningGroup> getMorningGroups();

    void saveAll(@NotNull ArrayList items);

    @NotNull
    List<DirGroup> getFolders();

    @NotNull
    List<SizeMedium> getPathEntries();

    @NotNull
    List wrapList(@Nullable ArrayList ids);

    void updateName(long id, @NotNull String name);

    /**
     * Parameter order is path, dateTime, record, then the two longs, then key. The three adjacent
     * Strings are easy to swap.
     */
    void insertFull(@NotNull String path,
                    @NotNull String dateTime,
                    @NotNull String record,
                    long date,
                    long size,
                    @NotNull String key);

    @NotNull
    List queryList(@NotNull RawQuery query);

    /**
     * Takes three longs, and the compiler cannot catch swapped range bounds and id.
     */
    int countBetween(long start, long end, long id);

    @NotNull
    List<Long> getIds();

    @NotNull
    List<AlbumSpan> getAlbumGroups(long id);

    int countByFolder(@NotNull String path);

    @NotNull
    List<Medium> getAllMediaSorted();

    void updateMedia(@NotNull List<Medium> media);

    @NotNull
    List<StoryPictureItem> getSpanItems(long start, long end);

    void deleteMedia(@NotNull List<Medium> media);

    @NotNull
    List<StoryPictureItem> getItemsWithTags(long id, @Nullable String first,
                                            @Nullable String second, @Nullable String third);

    int countByPathName(@NotNull String path);

    @NotNull
    List<Medium> getVideos();

    @NotNull
    List<Long> getAllIds();

    @NotNull
    List queryByIds(@NotNull ArrayList ids);

    @NotNull
    List<StoryPictureItem> getSimilar(@Nullable String oldPath, @Nullable String name, @Nullable String path);

    @NotNull
    List<Medium> getMediaSortedByDate();

    int countByKey(long key);

    @NotNull
    List<Medium> getMediaByName(@NotNull String name);

    @NotNull
    List<Long> getRecentIds();

    @Nullable
    Medium getMediumByKey(long id);

    int countForAlbum(long id);

    @NotNull
    List<Medium> getMediaForPaths(@NotNull List<String> paths);

    /** Media rows that are not in the recycle bin, public and private. */
    int countFiles();

    /** Empties from the recycle bin what was deleted before the time; returns the rows deleted. */
    int deleteOldRecycleBinItems(long deletedBefore);

    /** Media in the recycle bin, public and private, newest deletion first. */
    @NotNull
    List<Medium> getRecycleBinItems();

    /**
     * Private media in the recycle bin deleted in (to, from] and after ackTs: those that expire
     * soon and were not yet seen.
     */
    int countRecycleBetween(long from, long to, long ackTs);

    // Media restored from a backup whose file could not be brought back are flagged in
    // recoveryAbnormal until the user deals with them.

    /** Media rows flagged recoveryAbnormal that are not in the recycle bin. */
    int countAbnormal();

    /** Clears the recoveryAbnormal flag of the medium at path; returns the number of rows changed. */
    int clearAbnormalByPath(@NotNull String path);

    /** Clears the recoveryAbnormal flag of the media of the folder; returns the number of rows changed. */
    int clearAbnormalByFolderId(long folderId);

    /** Sets the recoveryAbnormal flag of the media at the given paths; returns the number of rows changed. */
    int markAbnormal(@NotNull List<String> paths);

    /** Ids of the folders that hold media flagged recoveryAbnormal (not in the recycle bin). */
    @NotNull
    List<Long> ids();

    /** The distinct folder ids that media rows refer to. */
    @NotNull
    List<Long> getFolderIds();

    /**
     * The organize bin's pictures: the media rows that have an arrange_delete row and are neither
     * binned, private nor favourites, the oldest put in first.
     */
    @NotNull
    List<Medium> getMediaBatch();
}
