package app.callbacks2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.widget.ImageView
import android.widget.ListPopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch6.PostRunnable
import app.util3.DensityUtil
import app.dialogs.DialogBase
import app.lambda.ActionInvoker
import app.content.VisibleRange
import android.graphics.drawable.Drawable
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import java.util.Random

/**
 * Runs one of several unrelated callbacks chosen by kind. Each branch casts target and argument to
 * its own types, so a mismatched pair throws ClassCastException when run.
 */
class ActivityRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {
    // Left out, as no app code passes them (callers pass 5, 6, 7, 9, 11, 13): kinds 0 (media3 effect
    // h_2), 1 (datatransport's forced-sender reschedule), 4 (media3 analytics dispatch via this$0),
    // 10 (an ordered executor's internal queue step), 12 (Firebase's lazy optional provider) and the
    // old else branch (legacy video listener dispatch via this$0); also 2 (a thumbnail loader's
    // bitmap delivery, ThumbnailLoadTask, declared nowhere) and 5 (Firebase remote config's realtime
    // update delivered to its listener, passed only by the SDK copy EventStoreWriter; EventSink and
    // PendingEvent are declared nowhere).

    override fun run() {
        when (kind) {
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
                // items 3..9 on screen give the range 3..9.
                if (first < 0 || last < first) return

                // With no adapter or an empty list there is nothing to preload.
                val adapter = contentFragment.mediaAdapter ?: return
                val list = adapter.items
                if (list.isNullOrEmpty()) return

                @Suppress("UNCHECKED_CAST")
                val rows = list as? ArrayList<Any> ?: ArrayList<Any>(list)
                contentFragment.mediaListViewModel
                    .ensureDurationForRange(rows, first..last)
            }

            7 -> {
                val activity = target as ViewPagerActivity
                val newFile = argument as ArrayList<*>
                ViewPagerActivity.handleGotMedia(activity, newFile, false, 20)
            }

            8 -> {
                val fragment = target as PrivateListFragment
                val item = argument as MenuItem
                fragment.onOptionsItemSelected(item)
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

            11 -> {
                val imageView = target as ImageView
                val drawable = argument as Drawable?
                imageView.setImageDrawable(drawable)
            }

            13 -> {
                val callback = target as ActionInvoker
                val uri = argument as Uri?
                callback.invoke(false, uri)
            }

        }
    }
}
