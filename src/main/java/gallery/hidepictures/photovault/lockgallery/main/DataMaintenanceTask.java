/*
 * Runs one of two maintenance jobs chosen by the mode passed in. Mode 0 empties the location cache
 * and every media row in the DAO, then asks for a metadata refresh once. Any other mode only logs
 * the vault's private media, one line per folder group with the first item's parent path and the
 * group size. The log job never throws: any failure in it is silently dropped.
 */
package gallery.hidepictures.photovault.lockgallery.main;

import app.deferred.MediaDatabase;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity;
import gallery.hidepictures.photovault.lockgallery.data.LocationUtils;
import gallery.hidepictures.photovault.lockgallery.data.MediaMetadataKt;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import logging.Logger2;

public final class DataMaintenanceTask implements Runnable {
    public final int mode;

    public DataMaintenanceTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mode 0 runs the metadata refresh only after both the cache and the database have
                // been cleared.
                int settingFlags = ZLSettingActivity.defaultFlag;
                LocationUtils.cache.clear();
                MediaDatabase.getMediaDao(App.Companion.getAppContext()).clearAll();
                MediaMetadataKt.refreshMediaMetadataOnce();
                break;
            default:
                try {
                    // Each group holds at least one medium, because a list is only created when
                    // its first medium is added, so first() below always has an element.
                    Map<Long, List<Medium>> groups = privateMediaGroups();
                    StringBuilder builder = new StringBuilder();
                    Iterator iterator = groups.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        List mediums = (List) entry.getValue();
                        // For a group of three media under /sdcard/A this appends
                        // "parentPath:/sdcard/A==size:3", then a newline.
                        builder.append("parentPath:" + ((Medium) CollectionsKt.first(mediums)).getParentPath() + "==size:" + mediums.size());
                        builder.append('\n');
                    }

                    Logger2.log("PrivateLoseHelper-->>>PrivateData:" + builder);
                    // Failures are swallowed.
                } catch (Throwable error) {
                    return;
                }

                return;
        }
    }

    /**
     * The vault's media (private, not in the recycle bin) grouped by folder id, in the order the
     * DAO lists them; media without a folder id share the null key.
     */
    private static Map<Long, List<Medium>> privateMediaGroups() {
        // A LinkedHashMap keeps the groups in the order their first medium came from the DAO.
        Map<Long, List<Medium>> groups = new java.util.LinkedHashMap<>();
        for (Medium medium : MediaDatabase.getMediaDao(App.Companion.getAppContext()).getPrivateMedia()) {
            List<Medium> group = groups.get(medium.getFolderId());
            if (group == null) {
                group = new java.util.ArrayList<>();
                groups.put(medium.getFolderId(), group);
            }
            group.add(medium);
        }
        return groups;
    }
}
