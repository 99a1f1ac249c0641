package app.actions;

import android.content.Context;
import android.util.Pair;

import app.deferred.MediaDatabase;
import app.dispatch6.LocaleFormatFactory;
import app.dispatch6.StatClient;
import app.executor.ExecutorHolder;
import app.executor.TaskHandler;
import app.media.LoadInfo;
import app.task.CallbackRunnable;
import gallery.hidepictures.photovault.lockgallery.data.SortHelper;
import gallery.hidepictures.photovault.lockgallery.backup.content.FolderMediaHelper;
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs one of several unrelated jobs picked by taskType; the meaning and type of payload, holder
 * and extra depend on that choice, and a wrong pairing fails with a ClassCastException.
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
            case 0:
            {
                StatClient resolver = new StatClient ();

                // Each event is handled on its own: a null URL or a failed request is reported and
                // the loop goes on with the next event.
                for (var stat : ((ArrayList<StatEvent>) this.payload))
                {
                    LocaleFormatFactory.prepare (stat);

                    var url = LocaleFormatFactory.buildUrl (stat.statUrl, stat.needDecode);
                    var statType = stat.statType;

                    if (url == null)
                    {
                        ((StatErrorReporter)this.holder).report (0, 9000, "getValidUrl is null for statType=" + statType + ", needDecode=" + stat.needDecode + ", statUrl=" + stat.statUrl);
                    }
                    else
                    {
                        // Passing the application context rather than the context itself keeps the
                        // request from holding an activity.
                        var result = resolver.post (((Context) this.extra).getApplicationContext (), url, null, null);

                        var responseCode = result.responseCode;
                        // Any code other than 200, redirects included, is reported as an error.
                        if (responseCode != 200)
                        {
                            ((StatErrorReporter)this.holder).report (0, 9000, "responseCode=" + responseCode + ", statType=" + statType + ", needDecode=" + stat.needDecode + ", statUrl=" + stat.statUrl);
                        }
                    }
                }
                return;
            }
            case 1:
            {
                var player = ((com.google.android.exoplayer2.M_2.a_2) this.payload).this$0;
                Pair<Integer, com.google.android.exoplayer2.source.h_2.b_2> pair = (Pair<Integer, com.google.android.exoplayer2.source.h_2.b_2>) this.holder;
                player.h.J(pair.first, pair.second, (LoadInfo) this.extra);
                return;
            }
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
                PrivateFolderManager.INSTANCE.getExecutor().getClass();
                FolderMediaHelper.saveMedium(medium);
                return;
            }
            default:
            {
                // Any other taskType wraps holder with callback extra and runs it on the given
                // executor.
                ExecutorHolder executor = ((ExecutorHolder) this.payload);
                CallbackRunnable runnable = new CallbackRunnable (9, (Runnable) this.holder, (TaskHandler.Callback) this.extra);
                executor.getExecutor().execute(runnable);
                return;
            }
        }
    }
}
