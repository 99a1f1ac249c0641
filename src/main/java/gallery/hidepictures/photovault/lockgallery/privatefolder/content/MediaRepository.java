/*
 * Static access to the private-folder and media tables, plus the executors used by lock and delete
 * work. Each helper gets a DAO from AppDatabases with the application context and runs one query
 * or write. After a write it sets the matching folders-changed or media-changed flag in
 * AppSettings. Folder lists choose an ordered query from a stored sort mask, and folder media are
 * read with SQL built from that folder's sort order.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import android.content.Context;

import app.media.query.MediaDao;
import app.media.query.RecordDao;
import app.dispatch7.AppDatabases;
import app.gallery.model.PrivateFolder;
import app.callbacks.SqlStrings;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.data.MediaFetcher;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class MediaRepository {
    /**
     * One core and one maximum thread over an unbounded queue, so tasks run one at a time in the
     * order they were submitted.
     */
    public static final TimedThreadPoolExecutor sharedPool = new TimedThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new PortThreadFactory());
    public static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor(new RecoveryThreadFactory());
    /**
     * The same object as sharedPool; LockTask submits its work here.
     */
    public static final TimedThreadPoolExecutor threadPool = sharedPool;

    /**
     * Only the application context is kept, so an Activity passed in is not held.
     */
    public Context appContext;

    public MediaRepository(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean addFolder(PrivateFolder privateFolder) {
        // An id of -1 counts as no id. After the save, the id returned by the DAO is written back
        // into the folder.
        if (privateFolder.getId() != null && privateFolder.getId() == -1L) {
            privateFolder.setId(null);
        }

        App instance = App.instance;
        RecordDao privateFolderDao = AppDatabases.getDirectoryDao(App.AppUtils.getAppContext());
        long id = privateFolderDao.saveRecord(privateFolder);
        privateFolder.setId(id);
        LogUtils.log("addFolder id=" + id);
        AppDatabases.getPreferences(App.AppUtils.getAppContext());
        AppSettings.Factory.setPrivateFoldersChanged(true);

        return id >= 0L;
    }

    public static boolean deleteFolders(boolean z, Long... lArr) {
        // A null array returns false and changes nothing; an empty array still goes through and
        // returns true.
        if (lArr == null) {
            return false;
        } else {
            ArrayList mediaIds = new ArrayList();
            for (Long l : lArr) {
                mediaIds.add(l);
            }

            // When z is set, the same id list is also passed to the media DAO's removeAll, and the
            // media-changed flag is set.
            if (z) {
                App instance = App.instance;
                MediaDao mediaDao = AppDatabases.getRecordDao(App.AppUtils.getAppContext());
                mediaDao.removeAll(mediaIds);
                AppDatabases.getPreferences(App.AppUtils.getAppContext());
                AppSettings.setPrivateMediasChanged(true);
            }

            App instance2 = App.instance;
            RecordDao privateFolderDao = AppDatabases.getDirectoryDao(App.AppUtils.getAppContext());
            privateFolderDao.deleteRecords(mediaIds);
            AppDatabases.getPreferences(App.AppUtils.getAppContext());
            AppSettings.Factory.setPrivateFoldersChanged(true);

            return true;
        }
    }

    public static List<PrivateFolder> getSortedFolders() {
        App instance = App.instance;
        // Worked case: a value of 1026 (1024 + 2) has none of 16384, 1 or 32 set but does have
        // 1024, so getAllRecords is chosen. 33 chooses getSyncedRecords, and 1057 chooses
        // getPendingRecords.
        int int2 = AppDatabases.getPreferences(App.AppUtils.getAppContext()).getInt2(1026, "private_directory_sort_order");
        RecordDao privateFolderDao = AppDatabases.getDirectoryDao(App.AppUtils.getAppContext());
        List privateFolders = new ArrayList();
        // the sort-order flags pick which ordered query is used
        if ((int2 & 16384) != 0) {
            // Bit 16384 wins over every other bit.
            privateFolders = privateFolderDao.getRecentRecords();
        } else if ((int2 & 1) != 0 || (int2 & 32) != 0) {
            if ((int2 & 1024) != 0) {
                privateFolders = privateFolderDao.getPendingRecords();
            } else {
                privateFolders = privateFolderDao.getSyncedRecords();
            }
        } else if ((int2 & 1024) != 0) {
            privateFolders = privateFolderDao.getAllRecords();
        } else {
            privateFolders = privateFolderDao.getStaleRecords();
        }

        return privateFolders;
    }

    public static long insertFolder(PrivateFolder privateFolder) {
        // The same save as addFolder without the log line; it returns the raw id instead of a
        // success flag.
        if (privateFolder.getId() != null && privateFolder.getId() == -1L) {
            privateFolder.setId(null);
        }

        App instance = App.instance;
        RecordDao privateFolderDao = AppDatabases.getDirectoryDao(App.AppUtils.getAppContext());
        long id = privateFolderDao.saveRecord(privateFolder);
        privateFolder.setId(id);
        AppDatabases.getPreferences(App.AppUtils.getAppContext());
        AppSettings.Factory.setPrivateFoldersChanged(true);

        return id;
    }

    public static List<PrivateFolder> getAllFolders() {
        App instance = App.instance;
        RecordDao privateFolderDao = AppDatabases.getDirectoryDao(App.AppUtils.getAppContext());
        return privateFolderDao.getAll();
    }

    public static List<Medium> getVideos() {
        List<Medium> mediumList = new ArrayList<>();
        // Any exception from the DAO is swallowed and a null result is replaced, so callers always
        // get a list, which is empty on failure.
        try {
            App instance = App.instance;
            MediaDao mediaDao = AppDatabases.getRecordDao(App.AppUtils.getAppContext());
            mediumList = mediaDao.getVideos();
        } catch (Exception ignore) {
        }

        return mediumList == null ? new ArrayList<>() : mediumList;
    }

    public static List<Medium> getFolderMedia(long j, String str) {
        App instance = App.instance;
        // The sort order is looked up by the folder name in str, while rows are filtered by the
        // numeric id j.
        int sortOrderForFolder = AppDatabases.getPreferences(App.AppUtils.getAppContext()).getSortOrderForFolder(str);
        MediaFetcher mediaFetcher = new MediaFetcher(App.AppUtils.getAppContext());
        String sortColumn = mediaFetcher.getSortColumn(sortOrderForFolder);
        String sortOrder = MediaFetcher.getSortOrder(sortOrderForFolder);
        String a = SqlStrings.concat3(sortColumn, " ", sortOrder);
        MediaDao mediaDao = AppDatabases.getRecordDao(App.AppUtils.getAppContext());
        // Only private rows with deleted_ts 0 are returned. j is a long, so concatenating it adds
        // digits only.
        String str2 = "SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 AND folder_id = "
                + j + " ORDER BY " + a;

        LogUtils.log("sql=" + str2);

        List<Medium> mediaByPrefix = mediaDao.getMediaByPrefix(str2);

        // The same 16384 bit as in getSortedFolders; here the query's order is kept and then
        // shuffled in place.
        if ((sortOrderForFolder & 16384) != 0) {
            Collections.shuffle(mediaByPrefix);
        }

        return mediaByPrefix;
    }

    public static void saveMedium(Medium medium) {
        App instance = App.instance;
        MediaDao mediaDao = AppDatabases.getRecordDao(App.AppUtils.getAppContext());
        mediaDao.insertMedium(medium);
        AppDatabases.getPreferences(App.AppUtils.getAppContext());
        // Every insert sets the media-changed flag, as deleteFolders does when z is set.
        AppSettings.setPrivateMediasChanged(true);
    }

    public MediaRepository() {
    }
}
