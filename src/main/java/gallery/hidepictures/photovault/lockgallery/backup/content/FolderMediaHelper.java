/*
 * Static helpers over the private-folder (directory) DAO and the media DAO: saving and deleting
 * folder records, listing folders in the stored sort order, and reading or updating media. Each
 * change sets the matching changed flag (folders or media) on the MediaDatabase instance after the
 * DAO call. All calls reach the DAOs through the application context from App.AppUtils and run on
 * the caller's thread.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.content.Context;

import app.callbacks.CallbackDispatcher;
import app.deferred.MediaDatabase;
import app.gallery.model.PrivateFolder;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.data.SortHelper;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import app.media.query.MediaDao;
import app.media.query.RecordDao;
import app.dispatch7.AppDatabases;
import androidx.sqlite.db.SimpleSQLiteQuery;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import logging.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class FolderMediaHelper {

    public static final ExecutorService executor = ThreadUtils.getPool(-1,5);
    public Context context;

    public FolderMediaHelper(Context context) {
        // Keeps the application context, so the helper does not hold an Activity.
        this.context = context.getApplicationContext();
    }



    public static boolean addFolder(PrivateFolder folder){
        // An id of -1 is cleared to null before saving; any other id, including null, is passed to
        // saveRecord as is.
        if(folder.getId()!=null && folder.getId()==-1L){
            folder.setId(null);
        }
        long id = AppDatabases.getDirectoryDao(App.AppUtils.getClassApp()).saveRecord(folder);
        // The id returned by saveRecord is written back, so the caller's folder object carries the
        // stored id.
        folder.setId(id);
        Logger2.log("addFolder id="+id);
        MediaDatabase.getInstance(App.AppUtils.getClassApp()).setPrivateFoldersChanged(true);
        // Reports success only for a non-negative id.
        return id>=0;
    }

    /**
     * With z true, the media rows of the given folders are deleted first and the media flag is
     * set; the folder records are deleted in every case. A null array returns false, and an empty
     * one still calls deleteRecords with an empty list and returns true.
     */
    public static boolean updateMedia(boolean z,Long... longArr){
        if(longArr==null){
            return false;
        }
        final ArrayList<Long> arrayList2=new ArrayList<>();
        for(final Long longValue:longArr){
            arrayList2.add(longValue);
        }
        if(z){
            deleteFolderMedia(arrayList2);
            MediaDatabase.getInstance(App.AppUtils.getClassApp()).setPrivateMediasChanged(true);
        }
        AppDatabases.getDirectoryDao(App.AppUtils.getClassApp()).deleteRecords(arrayList2);
        MediaDatabase.getInstance(App.AppUtils.getClassApp()).setPrivateFoldersChanged(true);
        return true;
    }

    public static List getSortedMediaList(){
        // m is a bit set read from the "private_directory_sort_order" preference, tested in
        // priority order below.
        int m = AppDatabases.getPreferences(App.AppUtils.getClassApp()).getInt2(1026, "private_directory_sort_order");
        RecordDao queries = AppDatabases.getDirectoryDao(App.AppUtils.getClassApp());
        List list=new ArrayList<>();
        // Bit 0x4000 wins over every other bit.
        if ((m & 0x4000) != 0) {
            list = queries.getRecentRecords();
            return list;
        }

        // Bit 1 or 0x20 chooses between pending and synced records, and 0x400 picks the first of
        // that pair.
        if ((m & 1) != 0 || (m & 0x20) != 0) {
            if ((m & 0x400) != 0) {
                list = queries.getPendingRecords();
            } else {
                list = queries.getSyncedRecords();
            }
            return list;
        }

        // Example: m = 1026 (0x402) has none of 0x4000, 1 or 0x20, so it reaches this branch, and
        // with 0x400 set it returns getAllRecords.
        if ((m & 0x400) != 0) {
            list = queries.getAllRecords();
        } else {
            list = queries.getStaleRecords();
        }
        return list;
    }

    /**
     * Same save path as addFolder, but it returns the raw id, negative values included, instead of
     * a boolean.
     */
    public static long insertFolderId(PrivateFolder old) {
        if (old.getId() != null) {
            if (old.getId() == -1L) {
                old.setId(null);
            }
        }

        final long insertSql = AppDatabases.getDirectoryDao(App.AppUtils.getClassApp()).saveRecord(old);
        old.setId(insertSql);
        MediaDatabase.getInstance(App.AppUtils.getClassApp()).setPrivateFoldersChanged(true);
        return insertSql;
    }

    public static List getAllFolders(){
        return AppDatabases.getDirectoryDao(App.AppUtils.getClassApp()).getAll();
    }

    public static List<gallery.hidepictures.photovault.lockgallery.ss.models.Medium> getAllMedia(){
        List<gallery.hidepictures.photovault.lockgallery.ss.models.Medium> mediums = new ArrayList<>();
        try {
            // An exception or a null result yields an empty list, so callers can iterate without
            // checks.
            mediums = MediaDatabase.getMediaDao(App.AppUtils.getClassApp()).getAllMedia();
        }catch (Exception e){
            // ignored, an empty list is returned instead
        }
        return mediums==null ? new ArrayList<>() : mediums;
    }


    public static List getFolderMedia(long folderId,String className) {
        // The sort value stored for className supplies both the ORDER BY column and the direction
        // through SortHelper.
        int m = AppDatabases.getPreferences(App.AppUtils.getClassApp()).getSortOrderForFolder(className);
        List<Medium> mediums = new ArrayList<>();
        SortHelper sortHelper = new SortHelper(App.AppUtils.getClassApp());
        String sortString = sortHelper.getSortColumn(m);
        String orderString = SortHelper.getSortOrder(m);
        String pick = CallbackDispatcher.concatStrings(sortString, " ", orderString);
        MediaDao dao = MediaDatabase.getMediaDao(App.AppUtils.getClassApp());
        // Only private rows (is_private != 0) of this folder that are not in the bin (deleted_ts =
        // 0) are selected.
        String sql = "SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 AND folder_id = "+folderId+ " ORDER BY "+pick;
        Logger2.log("sql="+sql);
        mediums = dao.queryMediaBySql(sql);
        // Bit 0x4000 in the folder's sort value shuffles the sorted result, the same bit that
        // makes getSortedMediaList return recent records.
        if ((m & 0x4000) != 0) {
            Collections.shuffle(mediums);
        }
        return mediums;
    }

    public static void saveMedium(Medium medium){
        MediaDatabase.getMediaDao(App.AppUtils.getClassApp()).updateMedium(medium);
        // The media flag is set only after the row update returns.
        MediaDatabase.getInstance(App.AppUtils.getClassApp()).setPrivateMediasChanged(true);
    }

    /**
     * This constructor leaves context null.
     */
    public FolderMediaHelper() {
    }

    /**
     * Deletes every media row of the given vault folders, in the recycle bin or not, one folder at
     * a time (the folder id is a bound argument).
     */
    private static void deleteFolderMedia(ArrayList<Long> folderIds) {
        MediaDao dao = MediaDatabase.getMediaDao(App.AppUtils.getClassApp());
        for (Long folderId : folderIds) {
            List<Medium> media = dao.getMediumFromSQLQuery(
                    new SimpleSQLiteQuery("SELECT * FROM media WHERE folder_id = ?", new Object[]{folderId}));
            // A null or empty result skips the delete call for that folder.
            if (media != null && !media.isEmpty()) {
                dao.deleteMedia(media);
            }
        }
    }

}
