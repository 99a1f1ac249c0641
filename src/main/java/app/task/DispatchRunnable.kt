package app.task

import app.callbacks.ViewCallbackAdapter
import app.common.CleanHomeActive
import app.common.MaskImageView
import app.components.ObserverQueue
import app.dialogs.IndexedCallback
import app.dispatch7.imageTimeStampDB
import app.dispatch7.insertPaths
import app.executor.ReleaseGuard
import app.extensions.splitToPartition
import app.filter.MaskShapeFilter
import app.functions.BiFunction
import app.functions.FilterPredicate
import app.serialization.descriptors.LazyValueFactory
import app.gallery.model.DateTaken
import com.google.firebase.inject.Provider as ValueFuture
import app.playback.ListenerHolder
import app.playback.MediaSourceInfo
import player.XPlayer
import app.surface.SurfaceOwner
import app.ui3.ImagePreviewView
import app.util.AudioConfig
import app.util.MediaUtil
import app.video.PlaybackHolder
import app.video.SurfaceListener
import app.work.ForegroundTask
import com.lanbetec.photoeditor.RealPhotoEditor
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.D1_2
import com.inmobi.media.Oj
import com.inmobi.media.W1_2
import com.inmobi.media.e2_2
import com.inmobi.media.mh
import com.moloco.sdk.internal.unity_bridge.MolocoUnityLoadCallback
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.VideoPropertyPanel
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CallbackDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import java.util.HashMap
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.net.Uri
import android.view.Surface
import androidx.media3.effect.DefaultVideoFrameProcessor
import androidx.media3.exoplayer.audio.AudioSink
import androidx.work.impl.utils.futures.AbstractFuture

/**
 * Runs one of several deferred actions; [kind] selects the action and the other
 * values carry its arguments.
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val dispatcher = first as PlayerEventDispatcher
                AudioConfig.level
                val listener = dispatcher.listener
                listener.`this$0`.r.n(second as Exception)
            }
            // Moves known entries to their new paths in batches, then adds the paths left over.
            1 -> (first as HashMap<String, String>).run {
                val context = second as Context
                // Keys are copied to a list first because remove below mutates the map, and
                // removing while iterating the live key set would throw
                // ConcurrentModificationException.
                keys.toList().splitToPartition().forEach {
                    val find = context.imageTimeStampDB.getGroupsByPaths(it)
                    val newFiles = arrayListOf<DateTaken>()
                    find.forEach {
                        // remove takes each matched path out of the map, so after all batches only
                        // paths with no stored row remain, and their new paths go to insertPaths.
                        remove(it.fullPath)?.also { file ->
                            it.fullPath = file
                            newFiles.add(it)
                        }
                    }
                    if (newFiles.isNotEmpty()) context.imageTimeStampDB.saveGroups(newFiles)
                }
                // With {/a=/x, /b=/y} and a stored row for /a, that row is rewritten to /x and
                // inserted, and only /y is passed on.
                val list = values.toList()
                if (list.isNotEmpty()) context.insertPaths(list)
            }
            2 -> {
                val task = first as ForegroundTask
                val future = second as androidx.work.impl.utils.futures.a_2<Any?>
                // The worker's foreground info is forwarded into future unless task.future.a is
                // already an AbstractFuture.b_2, in which case future is cancelled with
                // interruption allowed.
                if (task.future.a !is AbstractFuture.b_2) {
                    future.k(task.worker.getForegroundInfoAsync())
                } else {
                    future.cancel(true)
                }
            }
            3 -> {
                val player = first as XPlayer
                // Nothing is shown once the player is released or its activity is finishing, or
                // when the bitmap is null.
                if (!player.isReleased) {
                    val activity = player.activity
                    if (!activity.isFinishing) {
                        (second as Bitmap?)?.let { ImagePreviewView(activity).show(activity, it) }
                    }
                }
            }
            4 -> (first as MaskShapeFilter).let { it.hasMask = true; it.effect.setMaskBitmap(second as Bitmap, false) }
            5 -> {
                val view = first as MaskImageView
                // The mask is drawn at full progress only when inheritDarkMask is set, and the
                // factory is invoked either way.
                if (view.inheritDarkMask) {
                    view.progress = 1.0f
                    view.invalidate()
                }
                (second as LazyValueFactory).invoke()
            }
            6 -> {
                val imageView = (first as RealPhotoEditor).editorView.imageView
                // A null bitmap throws NullPointerException here instead of being skipped.
                imageView.setImage((second as Bitmap?)!!)
            }
            7 -> (first as MolocoUnityLoadCallback).onAdLoadSuccess(second as String)
            8 -> {
                val queue = first as ObserverQueue
                val provider = second as ValueFuture<Any?>
                // Under the queue's lock, providers wait in pending until ready exists; after that
                // each provider's value is added to ready right away.
                synchronized(queue) {
                    val ready = queue.ready
                    if (ready == null) {
                        queue.pending.add(provider)
                    } else {
                        ready.add(provider.get())
                    }
                }
            }
            9 -> {
                CleanResultActivity.REQUEST_CODE
                val activity = first as CleanResultActivity
                if (!activity.isDestroyed) {
                    (second as String?)?.let { CleanHomeActive().show(activity, it) }
                }
            }
            10 -> {
                // coordinates needs at least two elements; [12.5, -3.25] shows as "12.5, -3.25".
                val coordinates = second as FloatArray
                (first as VideoPropertyPanel).addPropertyRow(R.string.gpsTitle, 0, "${coordinates[0]}, ${coordinates[1]}")
            }
            11 -> {
                BaseActivity.pendingUriCallback
                val callback = second as BiFunction<Boolean, Uri, Unit>
                val activity = first as BaseActivity
                val dialogCallback = IndexedCallback(9, activity, callback)
                CallbackDialog(activity, null, dialogCallback).show()
            }
            12 -> {
                val coordinates = second as FloatArray
                (first as PropertiesDialog).addProperty(R.string.gpsTitle, 0, "${coordinates[0]}, ${coordinates[1]}")
            }
            13 -> {
                val processor = first as DefaultVideoFrameProcessor
                (second as DefaultVideoFrameProcessor.a_2).a
                processor.f.f()
            }
            14 -> {
                val dispatcher = first as androidx.media3.exoplayer.audio.a_2
                MediaUtil.level
                val listener = dispatcher.b
                listener.`this$0`.r_2.e(second as AudioSink.a_2)
            }
            15 -> D1_2.a(first as Context, second as D1_2)
            16 -> Oj.a(first as Intent, second as Context)
            17 -> W1_2.b(first as W1_2, second as AdMetaInfo)
            18 -> e2_2.b(first as e2_2, second as AdMetaInfo)
            19 -> mh.a(first as FilterPredicate<Any?>, second as mh)
            20 -> {
                val runnable = second as Runnable
                val entry = first as ReleaseGuard.Entry
                // The entry is released even if the runnable throws, and the exception still
                // propagates to the caller.
                try {
                    runnable.run()
                } finally {
                    entry.release()
                }
            }
            21 -> (second as SurfaceListener).dispatch()
            22 -> {
                val holder = first as PlaybackHolder
                MediaUtil.level
                val listener = holder.listener
                listener.`this$0`.r_2.p(second as Exception)
            }
            // Swaps in a surface for the new texture, notifies listeners, then frees the old pair.
            23 -> {
                val owner = first as SurfaceOwner
                // The old texture and surface are captured before the swap and may be null when
                // none was set before.
                val oldTexture = owner.texture
                val oldSurface = owner.surface
                val texture = second as SurfaceTexture
                val surface = Surface(texture)
                owner.texture = texture
                owner.surface = surface
                // Listeners get the new surface before the old pair is released, so none is left
                // holding only a released surface.
                for (listener in owner.listeners) {
                    listener.onSurface(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            else -> {
                val holder = first as ListenerHolder
                AudioConfig.level
                val player = holder.listener.`this$0`
                val info = second as MediaSourceInfo
                // h0 holds the new info before the callback built from it is handed to l.
                player.h0 = info
                val callback = ViewCallbackAdapter(info, 9)
                player.l.e(25, callback)
            }
        }
    }
}
