package app.task

import app.dialogs.FreeSpaceDialogHelper
import app.dispatch.ClickDispatcher
import app.dispatch7.imageTimeStampDB
import app.dispatch7.insertPaths
import app.extensions.splitToPartition
import app.filter.MaskShapeFilter
import app.functions.BiFunction
import app.functions.FilterPredicate
import app.serialization.descriptors.LazyValueFactory
import app.gallery.model.DateTaken
import player.XPlayer
import app.ui3.ImagePreviewView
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
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.CallbackDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import java.util.HashMap
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

/**
 * Runs one of several deferred actions; [kind] selects the action and the other
 * values carry its arguments.
 * Left out, as no app code passes them (callers pass 1, 3, 4, 12): kinds 0 and 22 and the old else
 * branch (ExoPlayer-internal listener dispatch through this$0), 2 (WorkManager's internal futures),
 * 8 (Firebase components' deferred-provider queue), 13 (media3 DefaultVideoFrameProcessor internals),
 * 14 (media3 audio renderer dispatcher a_2), 23 (media3's GL surface-view texture swap), 5 (a mask
 * image view's progress reset), 20 (a release guard's run-then-release) and 21 (a video surface
 * listener relay).
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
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
            6 -> {
                val imageView = (first as RealPhotoEditor).editorView.imageView
                // A null bitmap throws NullPointerException here instead of being skipped.
                imageView.setImage((second as Bitmap?)!!)
            }
            7 -> (first as MolocoUnityLoadCallback).onAdLoadSuccess(second as String)
            9 -> {
                CleanResultActivity.REQUEST_CODE
                val activity = first as CleanResultActivity
                if (!activity.isDestroyed) {
                    (second as String?)?.let { FreeSpaceDialogHelper.show(activity, it) }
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
                val dialogCallback = ClickDispatcher(4, activity, callback)
                CallbackDialog(activity, null, dialogCallback).show()
            }
            12 -> {
                val coordinates = second as FloatArray
                (first as PropertiesDialog).addProperty(R.string.gpsTitle, 0, "${coordinates[0]}, ${coordinates[1]}")
            }
            15 -> D1_2.a(first as Context, second as D1_2)
            16 -> Oj.a(first as Intent, second as Context)
            17 -> W1_2.b(first as W1_2, second as AdMetaInfo)
            18 -> e2_2.b(first as e2_2, second as AdMetaInfo)
            19 -> mh.a(first as FilterPredicate<Any?>, second as mh)
        }
    }
}
