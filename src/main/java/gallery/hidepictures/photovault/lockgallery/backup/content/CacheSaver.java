/*
 * Writes a pruned snapshot of the shared cache map to the recycle file as JSON, the reverse of
 * CacheLoader. The map is copied under its lock, and the id query and the file write both work on
 * the copy. Callers that also lock the map are therefore not held up by disk I/O.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import app.deferred.MediaDatabase;
import gallery.hidepictures.photovault.lockgallery.App;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class CacheSaver implements Runnable {
    public final HashMap cache;

    public CacheSaver(HashMap hashMap) {
        this.cache = hashMap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            HashMap hashMap2;
            synchronized (cache) {
                // The copy lets the pruning below change only what is written, never the live
                // cache.
                hashMap2 = new HashMap(cache);
            }
            try {
                // If the id query throws, the unpruned copy is written.
                List list = MediaDatabase.getMediaDao(App.AppUtils.getClassApp()).getAllIds();
                if (list != null) {
                    // Example: cache {5:"a", 9:"b"} and ids [5] write only key 5 to the file,
                    // while the cache in memory still holds 9.
                    hashMap2.keySet().retainAll(new HashSet<>(list));
                }
            } catch (Exception unused) {
                //ignore
            }
            String cacheString = new com.google.gson.GsonBuilder()
                    .create()
                    .toJson(hashMap2, new LongStringMapTypeToken().getType());

            // FileWriter replaces any existing file content.
            Writer fileWriter = new FileWriter(PrivateFolderManager.recycleFile);
            PrintWriter printWriter = new PrintWriter(fileWriter);
            printWriter.write(cacheString);
            printWriter.println();
            fileWriter.close();
            printWriter.close();
        } catch (Exception e2) {
            // Any failure is only printed; the cache in memory is not affected.
            e2.printStackTrace();
        }
    }
}
