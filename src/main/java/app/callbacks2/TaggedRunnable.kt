package app.callbacks2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import androidx.media3.common.VideoFrameProcessingException
import app.callbacks4.CallbackDispatcher
import app.deferred.UiTask
import app.dialogs.FreeSpaceDialogHelper
import app.intent.ActivityHelper
import app.tasks.VideoEventDispatcher
import app.ui.adapters.PagerPosition
import audioevents.AudioEventDispatcher
import com.bramerel.edit.neweditor.adjust.FixRangeRVHelper
import androidx.media3.exoplayer.DecoderCounters
import executors.ScheduledTaskFuture
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.common.utils.LogHelper
import handlers.TaggedCallback
import imageloading.ImageLoadTask

/** Runs one of several deferred actions, chosen by [kind], on [target] with [argument]. */
class TaggedRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Each kind expects its own concrete types for target and argument; a mismatch fails with
     * ClassCastException at the cast, not earlier.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val shaderProgram = target as androidx.media3.effect.c_2
                shaderProgram.d.d(VideoFrameProcessingException.from(argument as Exception))
            }
            1 -> {
                // The task runs on the calling thread; any Exception it throws goes to the
                // executor's b instead of escaping run().
                val task = argument as ThrowingTask
                val executor = target as androidx.media3.effect.o_2
                try {
                    task.run()
                } catch (e: Exception) {
                    executor.b(e)
                }
            }
            2 -> {
                val dispatcher = target as androidx.media3.exoplayer.audio.a_2
                val componentListener = dispatcher.b
                val error = argument as Exception
                componentListener.`this$0`.r.q(error)
            }
            3 -> {
                val dispatcher = target as AudioEventDispatcher
                val player = dispatcher.listener.`this$0`
                val counter = argument as DecoderCounters
                player.r.h(counter)
            }
            4 -> {
                val task = target as ImageLoadTask
                // Set before the callback so the task already reads as delivered if the callback
                // checks it.
                task.delivered = true
                task.callback.onBitmapLoaded(argument as Bitmap, false)
            }
            5 -> {
                val dispatcher = target as VideoEventDispatcher
                val key = argument as String
                dispatcher.listener.`this$0`.r.c(key)
            }
            6 -> {
                val expandHandler = target as com.my.target.j0.c_2
                val url = argument as String?
                val empty = TextUtils.isEmpty(url)
                val bridge = expandHandler.a
                // TextUtils.isEmpty treats both null and "" as empty, so a null url reports the
                // failure and dismisses instead of reaching k.
                if (!empty) {
                    bridge.k(url)
                } else {
                    bridge.g("expand", "Failed to handling mraid")
                    expandHandler.d.dismiss()
                }
            }
            7 -> {
                val loader = target as androidx.media3.exoplayer.hls.l_2
                val chunk = argument as androidx.media3.exoplayer.hls.h_2
                loader.c.`this$0`.b.d.get(chunk.m).c(true)
            }
            8 -> {
                val binding = target as EditorFixRangePanelBinding
                binding.bottomPanel.confirmButton.apply { setEnabled(true) }
                binding.bottomPanel.cancelButton.apply { setEnabled(true) }
                with(argument as FixRangeRVHelper) {
                    panelBinding.actionBar.confirmButton.run { setEnabled(true) }
                    panelBinding.actionBar.cancelButton.apply { setEnabled(true) }
                }
            }
            9 -> {
                val activity: Activity = target as CleanResultActivity
                // A destroyed activity cannot host a dialog, so the show is skipped rather than
                // failing.
                if (!activity.isDestroyed) {
                    FreeSpaceDialogHelper.show(activity, argument as String)
                }
            }
            10 -> {
                val activity = target as MediaListActivity
                LogHelper.log(activity.logTag + " media_empty_import-refreshItems")
                // Data is reloaded before the imported list is handled, so the handling sees the
                // refreshed items.
                activity.getData()
                val list = argument as ArrayList<*>
                ActivityHelper.handleImportedMedia(activity, list, UiTask(4, activity, list))
            }
            11 -> {
                val activity = target as ViewPagerActivity
                activity.optionsDialog?.show()
                val adapter = activity.optionsAdapter
                // The first call builds the adapter and binds it to the dialog; later calls reuse
                // it and only swap in new items.
                if (adapter == null) {
                    val items = activity.optionItems
                    val newAdapter = PagerPosition(activity, items, true)
                    activity.optionsAdapter = newAdapter
                    activity.optionsDialog?.bindAdapter(newAdapter)
                } else {
                    val items = activity.optionItems
                    // A null item list keeps the adapter's current items instead of clearing them.
                    if (items != null) {
                        adapter.items = items
                        adapter.notifyDataSetChanged()
                    }
                    val dialog = activity.optionsDialog!!
                    activity.optionItems!!.size
                    dialog.refreshLayout()
                }
                // The not-null assertions assume optionsDialog was set before this runs; if it is
                // null the callback and listener are never attached.
                val dialog = activity.optionsDialog!!
                val medium = argument as Medium
                dialog.callback = TaggedCallback(6, medium, activity)
                activity.optionsDialog!!.actionListener = CallbackDispatcher(activity, 12)
            }
            12 -> (target as (Context) -> Unit).invoke(argument as Context)
            else -> {
                val runnable = target as Runnable
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (argument as ScheduledTaskFuture.Completer).`this$0`.setFailure(e)
                }
            }
        }
    }

}
