/*
 * A Runnable with two jobs, chosen by kind. Kind 0 treats target as a shared HashMap: it reads a
 * JSON map from PrivateFolderManager.recycleFile, merges it into the map, then keeps only keys
 * that match ids in the media table. Any other kind treats target as a BaseStorageAccessActivity
 * and shows the private-vault-not-available toast.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import com.google.gson.GsonBuilder;

import app.dispatch7.AppDatabases;
import app.util5.ContextKt;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ReadCacheTask implements Runnable {
    public final int kind;
    public final Object target;

    public ReadCacheTask(Object obj, int i) {
        kind = i;
        target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The map is locked on itself while it is written, so other code sees it
                // consistent only if it also synchronizes on the map.
                HashMap cache = (HashMap) target;

                File recycleFile = PrivateFolderManager.recycleFile;
                // A missing file leaves the map untouched.
                if (recycleFile.exists()) {
                    try {
                        HashMap names;
                        try (FileReader reader = new FileReader(recycleFile)) {
                            names = (HashMap) new GsonBuilder().create().fromJson(reader, new PrivateFolderManager.FolderNameTokenB().getType());
                        }

                        // If the id query fails, ids stays null and every merged entry is kept
                        // without filtering.
                        List ids = null;
                        try {
                            PrivateFolderManager.store.getClass();
                            App instance = App.instance;
                            ids = AppDatabases.getRecordDao(App.AppUtils.getAppContext()).getAllIds();
                        } catch (Exception ignore) {
                        }

                        synchronized (cache) {
                            // Entries from the file overwrite entries with the same key. Keys
                            // already in the map but absent from the file stay, and are filtered
                            // along with the rest.
                            if (names != null) {
                                cache.putAll(names);
                            }
                            if (ids != null) {

                                Set keys = cache.keySet();
                                HashSet idSet = new HashSet(ids);

                                // Removing through the key set drops those entries from the map
                                // itself.
                                keys.retainAll(idSet);
                            }
                        }

                    } catch (Exception e) {

                        // A file read or parse error ends the run before the lock is taken,
                        // leaving the map as it was.
                        e.printStackTrace();
                        return;
                    }

                }
                return;
            }
            default: {
                ContextKt.showToastRes((BaseStorageAccessActivity) target, R.string.private_vault_not_available, 1, true, false, true);
            }
        }
    }
}
