/*
 * Dispatches on selector to one of eight deferred actions. Most return Unit, selector 3 returns
 * the runnable it scheduled, and the else branch returns a formatted message string. Several
 * branches first read free storage space or a file's EXIF data, then hand UI work to
 * runOnUiThread, which runs it on the main thread whichever thread invoke is called from.
 * Arguments must match each branch's casts, and the branches differ in whether first or second
 * holds the activity.
 */
package app.deferred

import android.app.Activity
import android.content.Intent
import android.media.ExifInterface
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import app.actions.ActivityCallback
import androidx.appcompat.app.AppCompatActivity as ActivityBase
import app.events.EventDispatcher
import app.callbacks2.OrganizeRunnable
import app.events.Analytics as EventLogger
import app.codec.EventValueCodec
import events.ConfigEvent
import app.intent.ToastUtils
import app.dispatch6.PostRunnable
import app.storage.StorageStats
import com.elnerex.spananimation.SpanAnimationController
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeCallbackFunction
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

/**
 * Runs one of several deferred actions, chosen by [selector], and returns its value.
 */
class LazyValueTask(
    val selector: Int,
    val first: Any?,
    val second: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                val activity = first as QuickOrganizeActivity
                val callback = second as OrganizeCallbackFunction
                // Free space is read here and passed into OrganizeRunnable, which runs on the UI
                // thread with the activity and callback.
                val availableSpace = StorageStats.getFreeSpace()
                activity.runOnUiThread(OrganizeRunnable(availableSpace, activity, callback))
            }
            1 -> {
                val activity = first as Activity
                val action = second as () -> Unit
                val availableSpace = StorageStats.getFreeSpace()
                // 20 × 1024 × 1024 = 20,971,520 bytes; with 10 MB free the PostRunnable path runs,
                // and with exactly 20 MB free the action runs because the test is strictly
                // greater.
                val requiredSpace = 20L * 1024 * 1024
                if (requiredSpace > availableSpace) {
                    activity.runOnUiThread(PostRunnable(activity, 3))
                } else {
                    activity.runOnUiThread(ActivityCallback(action, 3))
                }
            }
            2 -> {
                val previewController = first as com.lanbetec.photoeditor.view.PhotoEditorView
                val imageView = second as com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
                // Both image views become fully transparent but stay in the layout with their
                // visibility unchanged.
                previewController.imageView.alpha = 0.0f
                imageView.alpha = 0.0f
            }
            3 -> {
                val activity = first as MainActivity
                val controller = second as SpanAnimationController
                // Only on the recent page is the grid's span count saved and the selection UI
                // refreshed; the cast throws if the layout manager is not a GridLayoutManager.
                if (activity.isRecentPage()) {
                    val gridLayoutManager = activity.requireViewBinding().recyclerView.layoutManager as GridLayoutManager
                    activity.config.mediaColumnCount = gridLayoutManager.spanCount
                    activity.updateSelectionUi()
                }
                val recyclerView = activity.requireViewBinding().recyclerView
                val spanRunnable = MainActivity.SpanRunnable(controller, activity)
                // The runnable is posted 100 ms later and also returned, so the caller gets the
                // exact instance that was posted.
                recyclerView.postDelayed(spanRunnable, 100L)
                return spanRunnable
            }
            4 -> {
                val presetUri = second as String
                val activity = first as BaseActivity
                val treeIntent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                if (treeIntent.resolveActivity(activity.packageManager) == null) {
                    treeIntent.setType("*/*")
                }

                if (treeIntent.resolveActivity(activity.packageManager) != null) {
                    // pendingPath is set before the picker starts with request code 1001.
                    activity.pendingPath = presetUri
                    activity.startActivityForResult(treeIntent, 1001)
                } else {
                    ToastUtils.showToast(activity, 2131887642, 0, true, 14)
                }
            }
            5 -> {
                val targetPath = second as String
                val fragment = first as PhotoFragment
                val previousOrientation = fragment.exifOrientation
                // A missing tag or any exception while reading the file gives -1 as the
                // orientation.
                fragment.exifOrientation = runCatching {
                    val exifInterface = ExifInterface(targetPath)
                    exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)
                }.getOrDefault(-1)

                // medium must be non-null, or !! throws before the database update; its modified
                // time is set to now in milliseconds before it is written.
                fragment.medium!!.apply {
                    modified = System.currentTimeMillis()
                }
                getDatabase(App.getAppContext())
                    .updateMedium(fragment.medium!!)
                // The event is posted only after the update call returns.
                EventDispatcher.getDefault().post(ConfigEvent().apply { enabled = true })
            }
            6 -> {
                val activity = first as ActivityBase
                // The value is built and logged before the lifecycle checks, so the event is sent
                // even if the activity is finishing.
                val analyticsValue = EventValueCodec.concatAndCheck(
                    "setqst_retention_click",
                    "_0",
                    "value"
                )
                EventLogger.logEvent("setpassword_new", "action", analyticsValue, "SendGA: setpassword_new -> ", analyticsValue)
                // second is cast only while the activity is alive, and popBackStack is skipped
                // once state is saved, since a back-stack change then would throw
                // IllegalStateException.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val fragmentHost = second as FragmentManager
                    if (!fragmentHost.isStateSaved) {
                        fragmentHost.popBackStack()
                    }
                }
            }
            else -> {
                // Each element is read as epoch milliseconds via toLong, so a fractional value
                // loses its fraction; the single S prints the millisecond field unpadded, in the
                // default time zone.
                val outputList = first as ArrayList<Number>
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault())
                val observedTimes = outputList.map { formatter.format(it.toLong()) }
                // targetList may be null and then prints as "null" in the message.
                val targetList = second as List<*>?
                return "getStoryByDate, theDayPastYearList = $observedTimes, targetList = $targetList"
            }
        }
        // Every branch except 3 and the else branch ends here.
        return Unit
    }
}
