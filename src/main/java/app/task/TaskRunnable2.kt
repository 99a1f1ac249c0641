/*
 * Runs one deferred action chosen by kind, casting first, second and third to whatever types that
 * action needs, so a mismatched argument throws ClassCastException only when run. The actions time
 * a cache loader's lock wait, pass on an ad load failure, bind a LiveData observer, create a
 * progress dialog and hand it back through a Ref holder, or filter a key-to-number map before
 * inserting it. No state is kept between runs.
 */
package app.task

import analytics.AppHolder
import app.dispatch6.CacheLoader
import app.dispatch7.insertMediaRecords
import com.ga.editor.basecommon.liveeventbus.LiveEvent
import com.ga.editor.basecommon.liveeventbus.ObserverWrapper
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource
import gallery.hidepictures.photovault.lockgallery.data.SortHelper
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import com.inmobi.media.A3_2
import com.inmobi.media.Ao
import com.inmobi.media.xa_2
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import com.moloco.sdk.publisher.MolocoAdError
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import android.content.Context
import android.os.SystemClock
import android.view.ViewGroup
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions; [kind] selects the action and the other
 * values carry its arguments.
 * Left out, as no app code passes them (callers pass 2 and 6): kind 0 (ExoPlayer's internal
 * format-changed dispatch via this$0) and kind 3 with loadFontProvider (emoji2's internal
 * font-request loader, c_2/e_2/d_2), kind 1 (a notification built from an obfuscated font-request
 * config, declared nowhere).
 */
class TaskRunnable2(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            2 -> {
                val loader = first as CacheLoader
                val start = SystemClock.uptimeMillis()
                synchronized(loader) {
                    val now = SystemClock.uptimeMillis()
                    // start is read before the lock and now after it, so the stored duration is
                    // how long this thread waited for the loader's lock (e.g. 3 ms if another
                    // holder kept it that long), and the map always starts empty.
                    loader.state = CacheLoader.Snapshot(now - start, HashMap<Any?, Any?>())
                }
            }
            4 -> {
                val error = (third as MolocoAdError).toString()
                (first as MolocoUnityLoadCallback).onAdLoadFailed(second as String, error)
            }
            5 -> {
                val owner = second
                val event = first as LiveEvent<Any?>
                // A null observer means nothing is registered; otherwise it is wrapped first and
                // then bound to the owner's lifecycle.
                val observer = third as Observer<Any?>?
                if (observer != null) {
                    val wrapper = ObserverWrapper<Any?>(observer)
                    event.liveData.observe(owner as LifecycleOwner, wrapper)
                }
            }
            6 -> {
                val source = first as FilesLockSource
                AppHolder.logEvent("files_lock_progress_show", source.name.lowercase())
                // The dialog is only created here, not shown; writing it into the shared Ref
                // holder is how the caller receives it.
                val dialog = ProgressDialog2((third as LockFilesManager).activity, 2131886945)
                (second as Ref.ObjectRef<Any?>).element = dialog
            }
            7 -> {
                val map = HashMap<String, Long>()
                for (entry in (first as HashMap<*, *>).entries) {
                    val key = entry.key as String
                    // Number.toLong accepts Int and Long values alike.
                    val longValue = (entry.value as Number).toLong()
                    // remove both tests and consumes the key, so third loses every key it shares
                    // with first; e.g. first {a=1, b=2} and third {a=5} give map {b=2} and leave
                    // third empty.
                    if ((third as HashMap<String, Long>).remove(key) == null) {
                        map[key] = longValue
                    }
                }
                // Nothing is inserted when every key was already in third.
                if (map.isNotEmpty()) {
                    // The same date-record step as MultiTaskRunnable's type 2, on SortHelper's context.
                    (second as SortHelper).database.insertMediaRecords(map)
                }
            }
            // Any kind not matched by an earlier branch falls through to the else call below.
            8 -> A3_2.a(first as A3_2, second as ViewGroup, third as Ao)
            else -> xa_2.b(first as xa_2, second as String, third as String)
        }
    }
}
