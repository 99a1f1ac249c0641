/*
 * Loads the recycle-file JSON into a shared cache map, then drops cache keys that the media DAO no
 * longer lists. The file is parsed and the id list fetched before the lock on the cache is taken,
 * so the lock is held only for the merge and the prune. CacheSaver locks the same map object when
 * it copies it.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import app.deferred.MediaDatabase;
import gallery.hidepictures.photovault.lockgallery.App;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class CacheLoader implements Runnable {
    /**
     * Map shared with the caller and with CacheSaver; every access here synchronizes on this
     * object.
     */
    public final HashMap cache;

    public CacheLoader(HashMap hashMap) {
        this.cache = hashMap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A missing file leaves the cache untouched.
        File file = PrivateFolderManager.recycleFile;
        if (file.exists()) {
            try {
                HashMap hashMap2;
                try (FileReader reader = new FileReader((File) file)) {
                    // Gson returns null for an empty file, which the null check below handles.
                    hashMap2 = (HashMap) new com.google.gson.GsonBuilder().create().fromJson(reader, new LongStringMapTypeToken().getType());
                }
                // Stays null when the id query throws, so the cache is merged but not pruned.
                List list = null;
                try {
                    list = MediaDatabase.getMediaDao(App.AppUtils.getClassApp()).getAllIds();
                } catch (Exception e) {
                    //ignore
                }

                synchronized (cache) {
                    if (hashMap2 != null) {
                        cache.putAll(hashMap2);
                    }
                    // drop entries whose ids are no longer known
                    if (list != null) {
                        // Works on the keys present after the merge, so stale keys from the file
                        // and from earlier runs are both removed; an empty id list clears the
                        // cache.
                        cache.keySet().retainAll(new HashSet<>(list));
                    }
                }
            } catch (Exception e2) {
                // A read or parse failure happens before the lock is taken, so the cache stays as
                // it was.
                e2.printStackTrace();
            }
        }
    }
}
