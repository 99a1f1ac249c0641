/*
 * Runs one of several UI or background jobs, picked by taskType, on a target whose expected type
 * depends on that case. Each case casts target to its type, so a mismatched pair throws
 * ClassCastException. A taskType with no case does nothing. The jobs cover star-bitmap rendering,
 * idle-handler registration, pager and scroll resets, dialog dismissal, welcome-screen header
 * layout, backup recovery checks and toasts.
 */
package app.tasks

import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintLayout
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.bramerel.edit.collage.CollageActivity
import crash.CrashReporter
import app.deferred.MediaDatabase
import app.deferred.NameFilter
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.WelcomeActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.WelcomeBlurTask
import gallery.hidepictures.photovault.lockgallery.ss.views.MediaSideScroll
import gallery.hidepictures.photovault.lockgallery.backup.content.MediaBackup
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.floor
import logging.SdkLog
import np.NPFog
import prefs.putPreference
import app.rating.StarsRatingView
import screen.ScreenUtils
import app.util3.DensityUtil

/**
 * Both fields are fixed at construction, so running the same instance again repeats the same case
 * on the same target.
 */
class TaskRunnable(
    @JvmField val target: Any,
    @JvmField val taskType: Int
) : Runnable {

    // Left out, as no app code passes them (callers pass 7, 9, 12, 13): cases 1 (Firebase
    // Installations' internal registration step, a_2), 2 (myTarget g5_2), 4 (media3 HLS l_2),
    // 6 (exoplayer2 HLS k_2), 14 (AppCompat's internal stored-locales sync) and 0 (a pending-use
    // counter's release over PendingCounter, declared nowhere), and the else branch (a failure
    // report to callbacks.ProgressCallback, declared nowhere).
    override fun run() {
        when (taskType) {
            3 -> {
                target as StarsRatingView
                // With no positive star size nothing is drawn, and bitmap and dirty keep their old
                // values.
                if (target.starSize <= 0) {
                    return
                }
                // Rating 3.4 gives full=3 and empty=ceil(1.6)=2. Its fraction 0.4 is at least 0.2,
                // so a partial star is drawn. With rating 3.1 the fraction is too small, and the
                // fourth slot stays an empty star.
                val full = floor(target.rating.toDouble()).toInt()
                val empty = ceil((5.0f - target.rating).toDouble()).toInt()
                val harwaDoor = target.rating - full.toFloat() >= 0.2f
                try {
                    // Each of the five slots gets its star plus trailing spacing; starSize 40 and
                    // spacing 8 give a 240×40 bitmap.
                    target.bitmap = Bitmap.createBitmap(
                        ((target.starSize + target.spacing) * 5.0f).toInt(),
                        target.starSize,
                        Bitmap.Config.ARGB_8888
                    )
                } catch (ex: OutOfMemoryError) {
                    SdkLog.log(null, "StarsRatingView: Unable to create rating bitmap because of OOME")
                    // The method returns without invalidating, and dirty keeps its old value.
                    return
                }
                val cacheCanvas = Canvas(target.bitmap)
                val size = target.starSize
                val paint = StarsRatingView.paint
                paint.color = -552162
                cacheCanvas.drawPath(target.starPath(size / 2, 0, full), paint)
                // This is the x offset where empty stars begin; size 40, spacing 8 and full 3 give
                // 144.
                val currentPosition = ((size + target.spacing) * full.toFloat()).toInt()
                paint.color = -3355444
                cacheCanvas.drawPath(
                    target.starPath(size / 2, currentPosition, empty),
                    paint
                )
                // The partial star is drawn over the first empty star
                if (harwaDoor) {
                    val rating = target.rating.toDouble()
                    // The partial star's width is the fractional part of the rating times the star
                    // size, so 40 × 0.4 = 16 pixels.
                    val lastStarSize = size * (rating - floor(rating)).toFloat()
                    paint.color = -552162
                    val path = target.starPath(size / 2, 0, 1)
                    val srcRect = Rect(
                        currentPosition,
                        0,
                        (currentPosition + lastStarSize).toInt(),
                        size
                    )
                    // The bitmap is only lastStarSize wide, so the full star path drawn into it is
                    // cut at that width.
                    val lastRatingStar = Bitmap.createBitmap(
                        lastStarSize.toInt(),
                        size,
                        Bitmap.Config.ARGB_8888
                    )
                    val bitmapCanvas = Canvas(lastRatingStar)
                    bitmapCanvas.drawPath(path, paint)
                    // With a null source rectangle the whole clipped star is placed into srcRect.
                    // It covers the left part of the first empty star.
                    cacheCanvas.drawBitmap(lastRatingStar, null, srcRect, paint)
                }
                target.invalidate()
                // Clearing dirty marks the cached bitmap as matching the current rating.
                target.dirty = false
            }

            5 -> {
                target as PictureStoryManager.StoryWorkScheduler
                // The target runs as a MessageQueue.IdleHandler when the main queue goes idle.
                // Whether it stays registered depends on what its queueIdle returns.
                Looper.getMainLooper().queue.addIdleHandler(target)
            }

            7 -> {
                target as CollageActivity
                target.viewModel.loadImages() // 5 s fallback when the GL surface never started the load; a running load returns at once
            }

            8 -> {
                target as ViewPager2
                // Passing false jumps to the first page without the smooth-scroll animation.
                target.setCurrentItem(0, false)
            }

            9 -> {
                // The ObjectRef lets the dialog be set after this runnable was created. A null
                // element means there is nothing to dismiss.
                target as Ref.ObjectRef<*>
                (target.element as ProgressDialog?)?.dismiss()
            }

            10 -> {
                target as WelcomeActivity
                val head = target.resources.getDrawable(NPFog.d(2124537245))
                val porpotion: Float = head.intrinsicHeight / head.intrinsicWidth.toFloat()
                val scrWidth: Int = ScreenUtils.getScreenWidth(target)
                val scaleWidth: Float = scrWidth.toFloat()
                // The header is scaled to screen width. A 1080×600 drawable on a 1440-pixel screen
                // gets scaleHeight 800.
                val scaleHeight = porpotion * scaleWidth
                var bottom = target.binding.imageBackground.paddingTop + scaleHeight
                bottom += DensityUtil.dp2px(App.instance, 3f)
                // This compares against the logo's laid-out bottom, which is 0 before layout.
                if (bottom < target.binding.logoImage.bottom) {
                    val set = ConstraintSet()
                    set.clone(target.binding.root as ConstraintLayout)
                    // Constants 4 and 3 are ConstraintSet.BOTTOM and TOP. The logo loses its
                    // bottom anchor and is pinned to the parent's top.
                    set.clear(R.id.iv_logo, 4)
                    set.connect(R.id.iv_logo, 3, ConstraintSet.PARENT_ID, 3)
                    set.applyTo(target.binding.root as ConstraintLayout)
                    val image = target.binding.logoImage
                    val lp = image.layoutParams as ViewGroup.MarginLayoutParams
                    // The top margin places the logo's bottom 10 dp above the header's computed
                    // bottom.
                    lp.topMargin = (bottom - target.binding.logoImage.measuredHeight).toInt() - DensityUtil.dp2px(App.instance, 10f)
                    image.layoutParams = lp
                }
                val ratio = scaleWidth / head.intrinsicWidth
                // Within 15% of the drawable's natural width the drawable is shown directly with
                // center crop. A 1440/1080 ratio of about 1.33 goes to WelcomeBlurTask with the
                // computed width and height instead.
                if (ratio in 0.85f..1.15f) {
                    target.binding.imageBackground.scaleType = ImageView.ScaleType.CENTER_CROP
                    target.binding.imageBackground.setImageDrawable(head)
                } else {
                    val bitmapWork = WelcomeBlurTask(head, scrWidth, scaleHeight, target)
                    ErrorLogger.execute(bitmapWork)
                }
            }

            11 -> {
                target as MediaSideScroll
                // When slideInfoView is null, only the event is logged.
                target.slideInfoView?.animate()?.alpha(0f)
                AppUtils.logEvent("MediaSideScroll volumePercentChanged dismiss")
            }

            12 -> {
                target as Function1<Boolean, Unit>
                val file = MediaBackup.backupDir
                // Without the backup directory the callback is never invoked.
                if (file.exists()) {
                    val db = MediaDatabase.getInstance(MediaBackup.appContext)
                    val isRecoveryPrivate = db.prefs.getBoolean("isRecoveryPrivate", false)
                    if (isRecoveryPrivate) {
                        // The flag is cleared before recovery starts, so it is used once even if
                        // every attempt fails.
                        putPreference(db, "isRecoveryPrivate", false)
                        // Up to three attempts, one second apart
                        for (i in 0..2) {
                            val result = MediaBackup.recover(i)
                            if (result) {
                                break
                            } else if (i != 2){
                                try {
                                    Thread.sleep(1000)
                                } catch (e: InterruptedException) {
                                    // An interrupted wait is recorded, and the loop goes on to the
                                    // next attempt.
                                    CrashReporter.getInstance().recordException(e)
                                }
                            }
                        }
                        // The callback gets true whether or not any attempt succeeded.
                        target.invoke(true)
                    } else {
                        val names = file.list(NameFilter(1))
                        val publics = MediaDatabase.getMediaDao(App.instance).getPrivateMedia().size
                        // A null listing, which File.list returns on an I/O error, counts as lost.
                        // So does a file count that differs from the DAO's private media count.
                        // Either case triggers a single recover(1) with no retry.
                        val isLost = names == null || names.size != publics
                        if (isLost) {
                            MediaBackup.recover(1)
                            target.invoke(true)
                        } else {
                            target.invoke(false)
                        }
                    }
                }
            }

            13 -> {
                target as FragmentFeatureDebugBinding
                // 130 is View.FOCUS_DOWN, so the debug scroll view jumps to its bottom.
                target.scrollView.fullScroll(130)
            }

            15 -> {
                // The activity serves as the context for the centered toast.
                ToastUtils.showCenteredToast(R.string.PleaseTurnOnOverlayPermissions, target as Activity)
            }
        }
    }
}
