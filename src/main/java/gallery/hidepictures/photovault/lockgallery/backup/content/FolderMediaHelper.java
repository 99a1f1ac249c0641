package gallery.hidepictures.photovault.lockgallery.backup.content;

import android.content.Context;

import app.callbacks.CallbackDispatcher;
import app.deferred.MediaDatabase;
import app.gallery.model.PrivateFolder;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.data.SortHelper;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import app.media.query.MediaDao;
import gallery.hidepictures.photovault.lockgallery.database.interfaces.MediaQueries;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import logging.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Static helpers over the folder and media tables; each write also raises the matching "data
 * changed" flag in the config so readers know to reload.
 */
public final class FolderMediaHelper {

    public static final ExecutorService executor = ThreadUtils.getPool(-1,5);
    public Context context;

    public FolderMediaHelper(Context context) {
        this.context = context.getApplicationContext();
    }



    /**
     * An id of -1 is cleared to null before insert so the DAO assigns a fresh id instead of using
     * -1 as a key. Returns false only when the insert reports a negative id.
     */
    public static boolean addFolder(PrivateFolder folder){
        if(folder.getId()!=null && folder.getId()==-1L){
            folder.setId(null);
        }
        long id = MediaDatabase.getFolderDao(App.AppUtils.getClassApp()).insert(folder);
        folder.setId(id);
        Logger2.log("addFolder id="+id);
        MediaDatabase.getInstance(App.AppUtils.getClassApp()).setFolderDataChanged(true);
        return id>=0;
    }

    /**
     * Deletes the folders with the given ids; when z is true their media rows go first. Media are
     * removed before folders so no media row is left pointing at a deleted folder. A null array
     * returns false, while an empty one still runs both deletes and returns true.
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
            MediaDatabase.getMediaDao(App.AppUtils.getClassApp()).deleteByFolderIds(arrayList2);
            MediaDatabase.getInstance(App.AppUtils.getClassApp()).setMediaDataChanged(true);
        }
        MediaDatabase.getFolderDao(App.AppUtils.getClassApp()).deleteByIds(arrayList2);
        MediaDatabase.getInstance(App.AppUtils.getClassApp()).setFolderDataChanged(true);
        return true;
    }

    /**
     * The random bit 0x4000 wins over all others. Bits 1 or 0x20 pick name order, and anything
     * else falls back to date order; 0x400 makes either one descending. For example, m = 0x401
     * gives name descending.
     */
    public static List getSortedMediaList(){
        int m = MediaDatabase.getInstance(App.AppUtils.getClassApp()).getDirectorySorting();
        MediaQueries queries = MediaDatabase.getFolderDao(App.AppUtils.getClassApp());
        List list=new ArrayList<>();
        if ((m & 0x4000) != 0) {
            list = queries.getAllRandomly();
            return list;
        }

        if ((m & 1) != 0 || (m & 0x20) != 0) {
            if ((m & 0x400) != 0) {
                list = queries.getAllByNameDescending();
            } else {
                list = queries.getAllByNameAscending();
            }
            return list;
        }

        if ((m & 0x400) != 0) {
            list = queries.getAllByDateDescending();
        } else {
            list = queries.getAllByDateAscending();
        }
        return list;
    }

    /**
     * Same insert as addFolder, but returns the raw id rather than a success flag.
     */
    public static long insertFolderId(PrivateFolder old) {
        if (old.getId() != null) {
            if (old.getId() == -1L) {
                old.setId(null);
            }
        }

        final long insertSql = MediaDatabase.getFolderDao(App.AppUtils.getClassApp()).insert(old);
        old.setId(insertSql);
        MediaDatabase.getInstance(App.AppUtils.getClassApp()).setFolderDataChanged(true);
        return insertSql;
    }

    public static List getAllFolders(){
        return MediaDatabase.getFolderDao(App.AppUtils.getClassApp()).getAll();
    }

    /**
     * Any DAO failure or a null result yields an empty list, so callers never get null.
     */
    public static List<gallery.hidepictures.photovault.lockgallery.ss.models.Medium> getAllMedia(){
        List<gallery.hidepictures.photovault.lockgallery.ss.models.Medium> mediums = new ArrayList<>();
        try {
            mediums = MediaDatabase.getMediaDao(App.AppUtils.getClassApp()).queryAll();
        }catch (Exception e){
            // ignored, an empty list is returned instead
        }
        return mediums==null ? new ArrayList<>() : mediums;
    }


    /**
     * Sort column and order come from the per-class sorting value. Shuffling is done in memory
     * after the ordered query, so the random bit overrides the ORDER BY. folderId is a long, so
     * concatenating it into the SQL cannot inject text.
     */
    public static List getFolderMedia(long folderId,String className) {
        int m = MediaDatabase.getInstance(App.AppUtils.getClassApp()).getSortingFor(className);
        List<Medium> mediums = new ArrayList<>();
        SortHelper sortHelper = new SortHelper(App.AppUtils.getClassApp());
        String sortString = sortHelper.getSortColumn(m);
        String orderString = SortHelper.getSortOrder(m);
        String pick = CallbackDispatcher.concatStrings(sortString, " ", orderString);
        MediaDao dao = MediaDatabase.getMediaDao(App.AppUtils.getClassApp());
        String sql = "SELECT * FROM media WHERE is_private != 0 AND deleted_ts = 0 AND folder_id = "+folderId+ " ORDER BY "+pick;
        Logger2.log("sql="+sql);
        mediums = dao.queryMediaBySql(sql);
        if ((m & 0x4000) != 0) {
            Collections.shuffle(mediums);
        }
        return mediums;
    }

    public static void saveMedium(Medium medium){
        MediaDatabase.getMediaDao(App.AppUtils.getClassApp()).updateMedium(medium);
        MediaDatabase.getInstance(App.AppUtils.getClassApp()).setMediaDataChanged(true);
    }

    public FolderMediaHelper() {
    }

}
