package app.actions;

import android.content.Context;
import android.util.Pair;

import app.deferred.MediaDatabase;
import gallery.hidepictures.photovault.lockgallery.data.SortHelper;
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderStore;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs one of several unrelated jobs picked by taskType; the meaning and type of payload, holder
 * and extra depend on that choice, and a wrong pairing fails with a ClassCastException.
 * Left out, as the callers pass 2 and 3: taskType 0 (an ad SDK's stat-URL reporting over StatEvent
 * and StatErrorReporter, declared nowhere), 1 (exoplayer2's obfuscated media-source event dispatch)
 * and the old default (a futures library's executor hand-off through TaskHandler.Callback); any
 * other taskType now does nothing.
 */
public final class MultiTaskRunnable implements Runnable {

    public final int taskType;

    public final Object payload;

    public final Object holder;

    public final Object extra;

    public MultiTaskRunnable(Object payload, int taskType, Object holder, Object extra) {
        this.taskType = taskType;
        this.payload = payload;
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 2:
            {
                HashMap<String, Long> update = new HashMap<>();
                for (Map.Entry<String, Long> entry : ((HashMap<String, Long>)this.payload).entrySet())
                {
                    var key = entry.getKey();
                    var val = entry.getValue();
                    // remove both tests and consumes the key, so extra ends up holding only keys
                    // absent from payload; a key whose stored value is null counts as absent and
                    // is saved.
                    if (((HashMap<String, Long>)this.extra).remove(key) == null)
                    {
                        update.put(key, val);
                    }
                }
                // Skips the database write when every key was already present.
                if (!update.isEmpty())
                {
                    MediaDatabase.updateEntries(((SortHelper)this.holder).database, update);
                }
                return;
            }
            case 3:
            {
                Medium medium = (Medium)this.payload;
                // Stamps the deletion time and clears the abnormal-recovery flag before saving, so
                // the saved row carries both.
                medium.setDeletedTS(System.currentTimeMillis());
                medium.setRecoveryAbnormal(false);
                var medumId = medium.getId();
                ((HashMap<Long, String>)this.holder).put(medumId, (String)this.extra);
                PrivateFolderStore.executor.getClass();
                FolderMediaHelper.saveMedium(medium);
                return;
            }
            default:
                return;
        }
    }
}
