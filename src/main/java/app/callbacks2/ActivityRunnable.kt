package app.callbacks2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.widget.ImageView
import android.widget.ListPopupWindow
import androidx.media3.common.VideoFrameProcessingException
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.datatransport.Priority
import app.dispatch6.PostRunnable
import app.callbacks3.TaggedListener
import app.util3.DensityUtil
import app.dialogs.DialogBase
import app.lambda.ActionInvoker
import app.reports.CrashReportQueue
import app.transport.ReportTransportImpl
import app.transport.TransportRuntimeHolder
import app.transportlog.LogTags
import app.thumbs.ThumbnailLoadTask
import app.render.VideoEventRelay
import app.mediautil.MediaUtil
import app.events.EventSink
import app.events.PendingEvent
import app.content.VisibleRange
import app.executors.OrderedExecutor
import app.drawables.LoadedDrawable
import app.components.LazyOptionalProvider
import app.inject.ValueProvider
import app.providers.DeferredValue
import app.legacyplayer.LegacyVideoEventRelay
import app.legacyutil.LegacyMediaUtil
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import java.util.Random
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several unrelated callbacks chosen by kind. Each branch casts target and argument to
 * its own types, so a mismatched pair throws ClassCastException when run.
 */
class ActivityRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Wraps the interruption in a VideoFrameProcessingException and reports it through
                // the error listener on handler.k.
                val handler = target as androidx.media3.effect.h_2
                handler.k.onError(
                    VideoFrameProcessingException.from(
                        argument as InterruptedException
                    )
                )
            }

            1 -> {
                val reportQueue = target as CrashReportQueue
                try {
                    val task = reportQueue.transport
                    val ensurePriorityChanged = Priority.HIGHEST

                    // Only the transport implementation exposes a destination, so only that case
                    // is rescheduled at the highest priority. Any other transport just goes
                    // through the log-level check.
                    if (task is ReportTransportImpl) {
                        val destination = task.destination
                        val prioritized = destination.withPriority(ensurePriorityChanged)
                        TransportRuntimeHolder.getInstance().uploader.scheduleUpload(prioritized, 1)
                    } else {
                        val tag = LogTags.tagFor("ForcedSender")
                        val logLevel = 5 // Log.WARN
                        if (Log.isLoggable(tag, logLevel)) {
                            String.format(
                                "Expected instance of `TransportImpl`, got `%s`.",
                                task
                            )
                        }
                    }
                } catch (e: Exception) {
                }

                // Counted down whether scheduling succeeded or threw, so a thread waiting on the
                // latch is released either way.
                val latch = argument as CountDownLatch
                latch.countDown()
            }

            2 -> {
                val loadTask = target as ThumbnailLoadTask
                // Set before the listener is called, so the flag is already true during the
                // callback.
                loadTask.delivered = true

                val bitmap = argument as Bitmap?
                loadTask.listener.onBitmapReady(bitmap, false)
            }

            3 -> {
                val applicationContext = argument as Context

                val delay = 5000L

                // From API 28 an asynchronous main-looper handler is used. Older versions fall
                // back to a plain main-looper Handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    Handler.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }

                // Random offset
                val random = Random()
                // Math.max(1000, 1) is always 1000, so the offset is 0..999 ms and the total delay
                // is 5000..5999 ms.
                val offset = random.nextInt(Math.max(1000, 1))

                handler.postDelayed(
                    PostRunnable(
                        applicationContext,
                        0
                    ),
                    delay + offset
                )
            }

            4 -> {
                val analyticsCollector = target as VideoEventRelay
                val sdkInt = MediaUtil.sdkInt
                val applicationLooper = analyticsCollector.listener.`this$0`

                val re = TaggedListener(
                    argument as androidx.media3.common.I_2?,
                    11
                )
                applicationLooper.l.e(25, re)
            }

            5 -> {
                val eventSink = target as EventSink
                eventSink.dispatch(argument as PendingEvent)
            }

            6 -> {
                val binding = target as FragmentContentBinding
                val contentFragment = argument as ContentFragment

                var llm: LinearLayoutManager? = null
                val lm = binding.recyclerView.layoutManager
                if (lm is LinearLayoutManager) llm = lm
                // With no layout manager, or one that is not linear, there are no visible
                // positions to preload from.
                if (llm == null) return

                val first = llm.findFirstVisibleItemPosition()
                val last = llm.findLastVisibleItemPosition()
                // Both finders return -1 when nothing is visible, which exits here. For example,
                // items 3..9 on screen give VisibleRange(3, 9, 1).
                if (first < 0 || last < first) return

                // With no adapter or an empty list there is nothing to preload.
                val adapter = contentFragment.mediaAdapter ?: return
                val list = adapter.items
                if (list.isNullOrEmpty()) return

                contentFragment.mediaListViewModel
                    .preloadRange(list, VisibleRange(first, last, 1))
            }

            7 -> {
                val activity = target as ViewPagerActivity
                val newFile = argument as ArrayList<*>
                ViewPagerActivity.handleGotMedia(activity, newFile, false, 20)
            }

            8 -> {
                val fragment = target as PrivateListFragment
                val item = argument as MenuItem
                fragment.onMenuItemClicked(item)
            }

            9 -> {
                val dialogBase = argument as DialogBase
                val width = dialogBase.questionBinding().contentLayout.measuredWidth
                val popupWindow = target as ListPopupWindow
                popupWindow.setWidth(width)
                // The width follows the anchor's measured width, which is 0 if it has not been
                // measured yet. The height is fixed at 180 dp converted to pixels.
                popupWindow.setHeight(DensityUtil.dp2px(dialogBase.context, 180f))
            }

            10 -> {
                val command = argument as Runnable
                val statics = target as OrderedExecutor.TaskQueue
                try {
                    command.run()
                } finally {
                    // Placed in finally so the queue advances even when the command throws. The
                    // exception still propagates out of run().
                    statics.scheduleNext()
                }
            }

            11 -> {
                val imageView = target as ImageView
                val drawable = argument as LoadedDrawable?
                imageView.setImageDrawable(drawable)
            }

            12 -> {
                val o = target as LazyOptionalProvider
                val service = argument as ValueProvider<*>?

                if (o.delegate !== LazyOptionalProvider.EMPTY) {
                    throw IllegalStateException("provide() can be called only once.")
                }

                val callback: DeferredValue.Callback?
                synchronized(o) {
                    callback = o.pendingHandler
                    o.pendingHandler = null
                    o.delegate = service
                }
                // The handler is invoked outside the lock.
                callback!!.handle(service)
            }

            13 -> {
                val callback = target as ActionInvoker
                val uri = argument as Uri?
                callback.invoke(false, uri)
            }

            else -> {
                val m = target as LegacyVideoEventRelay
                val sdkInt = LegacyMediaUtil.sdkInt
                val operation = m.listener.`this$0`.r
                operation.c(argument as String?)
            }
        }
    }
}
