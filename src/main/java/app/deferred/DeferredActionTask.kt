/*
 * Dispatches on selector to one of seven deferred actions, casting first and second to the types
 * each branch expects; every branch returns Unit. The branches set a decoded image as the
 * wallpaper, finish perspective and save steps in the photo editor, start a two-stage gradient
 * animation on a button, open the collage folder, report a bottom bar's height, and merge
 * in-memory lists with the backup files "df" and "dm". A mismatched argument type fails at its
 * cast with ClassCastException.
 */
package app.deferred

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.ViewGroup
import android.widget.LinearLayout
import crash.CrashReporter
import app.helpers.Helpers
import app.player.PlayerBundleHelper
import app.stats.AppSession
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.lanbetec.photoeditor.view.PhotoEditorView
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.ButtonGradientEndListener
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCFinalGradientListener
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCGradientAnimState
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import gallery.hidepictures.photovault.lockgallery.backup.content.ItemListTypeToken
import gallery.hidepictures.photovault.lockgallery.backup.content.ItemListTypeTokenAlt
import gallery.hidepictures.photovault.lockgallery.backup.content.MediaBackup
import gallery.hidepictures.photovault.lockgallery.backup.content.MediumListTypeToken
import gallery.hidepictures.photovault.lockgallery.backup.content.MediumListTypeTokenAlt
import java.io.File

/**
 * Runs one of several deferred actions, chosen by [selector], on its two arguments.
 */
class DeferredActionTask(
    val selector: Int,
    val first: Any?,
    val second: Any?
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (selector) {
            0 -> {
                val context = first as Activity
                val savedPath = second as String
                try {
                    // decodeFile yields null when the file cannot be decoded, and the result goes
                    // to setBitmap unchecked; any exception in this branch is only printed, so the
                    // caller never sees a failure.
                    val selectedBitmap: Bitmap? = BitmapFactory.decodeFile(savedPath)
                    val wallpaperManager = WallpaperManager.getInstance(context.applicationContext)
                    wallpaperManager.setBitmap(selectedBitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            1 -> {
                val controller = first as PerspectiveBitmapView
                val animatorSet = second as AnimatorSet
                // The perspective controller is cleared before the animator set starts, so the
                // animation runs with no controller attached.
                controller.perspectiveController = null
                animatorSet.start()
            }
            2 -> {
                val controller = first as PhotoEditorView
                val perspectiveBitmapView = second as PerspectiveBitmapView
                // The image and text sticker layers are back at full opacity before onSaveStart is
                // called, so the save begins with both visible.
                controller.removeView(perspectiveBitmapView)
                controller.imageView.alpha = 1.0f
                controller.textStickerView.alpha = 1.0f
                controller.onSaveStart()
            }
            3 -> {
                val controller = first as DCGradientAnimState
                val buttonToAnimate = second as LinearLayout
                // The gradient animation only plays for 500 MB or more
                if (controller.size >= 500L * 1024L * 1024L) {
                    val secondarySet = controller.animatorSet
                    // A running animatorSet only triggers AppSession.reset; a new set is built
                    // only when secondaryAnimatorSet is null, and otherwise nothing happens.
                    if (secondarySet != null && secondarySet.isRunning) {
                        AppSession.reset()
                    } else if (controller.secondaryAnimatorSet == null) {
                        AppSession.reset()
                        val progressAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = 1000
                        }
                        val fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                            duration = 300
                            addUpdateListener(ButtonGradientEndListener(controller, buttonToAnimate))
                            addListener(DCFinalGradientListener(controller, buttonToAnimate))
                        }
                        // The 1000 ms progress animator plays first, then the 300 ms fade whose
                        // listeners drive and end the button gradient, 1300 ms in total.
                        val set = AnimatorSet().apply {
                            playSequentially(progressAnimator, fadeAnimator)
                        }
                        // Stored before starting, so a later call finds it running and does not
                        // stack a second animation.
                        controller.animatorSet = set
                        controller.animatorSet?.start()
                    }
                }
            }
            4 -> {
                // Logs the toast click, then opens the list activity on the given directory's path
                // joined with "/Collage" by Helpers.concat.
                val path = (first as File).absolutePath
                PlayerBundleHelper.logAndSend("collage_result", "action", "toast_click")
                MediaListActivity.start(second as MediaListActivity, Helpers.concat(path, "/Collage"))
            }
            5 -> {
                val callback = first as (Int) -> Unit
                val activity = second as PrivateRecycleNewActivity
                // Reports the bar's measured height plus its bottom margin, for example 56 + 16 =
                // 72 px; if the layout params are not MarginLayoutParams, the margin counts as 0.
                val actionsHeight = activity.requireViewBinding().bottomActionsBinding.root.measuredHeight
                val layoutParams = activity.requireViewBinding().bottomActionsBinding.root.layoutParams as? ViewGroup.MarginLayoutParams
                val bottomMargin = layoutParams?.bottomMargin ?: 0
                callback(actionsHeight + bottomMargin)
            }
            else -> {
                // Both lists are changed in place: backup entries are appended to them, and the
                // combined contents are written back.
                val items = first as ArrayList<Any>
                val directories = second as ArrayList<Any>
                App.getAppContext()
                // runCatching reports any exception, and the steps after the one that failed are
                // skipped, so a failure while handling df also skips dm.
                runCatching {
                    val filesDirectory = MediaBackup.backupDir
                    // df is read only if both the backup directory and the file exist; a null or
                    // empty load adds nothing.
                    if (filesDirectory.exists() && File(filesDirectory, "df").exists()) {
                        val type = ItemListTypeTokenAlt().type
                        (MediaBackup.loadBackup("df", type) as List<Any>?)
                            ?.takeIf { it.isNotEmpty() }
                            ?.let(items::addAll)
                    }
                    // A snapshot of items is written to df only when it is non-empty, so an
                    // existing file is not replaced when there is nothing to write.
                    items.toList()
                        .takeIf { it.isNotEmpty() }
                        ?.let {
                            val type = ItemListTypeToken().type
                            MediaBackup.writeBackupFile(it, type, "df")
                        }
                    // Same load-then-write pattern for dm: 2 entries in memory plus 3 on disk
                    // gives 5 written back, and addAll keeps any duplicates.
                    if (filesDirectory.exists() && File(filesDirectory, "dm").exists()) {
                        val type = MediumListTypeTokenAlt().type
                        (MediaBackup.loadBackup("dm", type) as List<Any>?)
                            ?.takeIf { it.isNotEmpty() }
                            ?.let(directories::addAll)
                    }
                    directories.toList()
                        .takeIf { it.isNotEmpty() }
                        ?.let {
                            val type = MediumListTypeToken().type
                            MediaBackup.writeBackupFile(it, type, "dm")
                        }
                }.exceptionOrNull()?.let { err ->
                    CrashReporter.getInstance().recordException(err)
                }
            }
        }
        return Unit
    }
}
