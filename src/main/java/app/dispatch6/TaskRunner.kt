/*
 * Runs one deferred UI or lifecycle step on a held target, chosen by an integer kind. Each run()
 * call casts the target to the type its kind expects and acts on it: redrawing a star-rating
 * bitmap, finishing a player's activity, fading out or showing views, showing the soft keyboard,
 * animating a scroll, dismissing a dialog or rebuilding a list. The object keeps only its target
 * and kind, so one instance can be posted to a handler, view or executor and run later. Many
 * branches check the target's state at run time, so a view that was dismissed, touched or finished
 * in the meantime is left alone.
 */
package app.dispatch6

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.admin.HintOverlayView
import app.ads.util.AdLog
import app.dispatch7.PermissionCallback
import app.factory.DispatchTask
import app.factory.SwitchTask
import functions.FilterPredicate
import app.evronex.OnInteractionListener
import app.imageeditor.view.MosaicView
import player.XPlayer
import app.items.PlayListView
import app.rating.StarsRatingView
import app.util5.dismissAfterMinimum
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import com.inmobi.media.F4_2
import com.inmobi.media.a2_2
import com.inmobi.media.l1_2
import com.my.target.k_2
import com.bramerel.edit.AnimatorUpdateHandler
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.HorizontalScrollAnimator
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryFolderFragment
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.CopyMoveConflictLambda
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.GuideDirectoryOpenActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PermissionDialogHelper
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VideoGuideView
import gallery.hidepictures.photovault.lockgallery.zl.fragments.MoveToTrashCallback
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView
import me.selnotec.imaging.view.IMGStickerView
import kotlin.math.ceil
import kotlin.math.floor

// Runs one of several deferred tasks on the given target, selected by kind.
// Kinds 5 (WorkManager ConstraintTrackingWorker internals) and 8 (androidx.activity
// ComponentActivity report-fully-drawn executor f_2) are left out: nothing passes them.
class TaskRunner(val target: Any?, val kind: Int) : Runnable {
    /**
     * The kind picks the branch, and the target must be the type that branch casts to, or a
     * ClassCastException is thrown. Any kind not listed does nothing.
     */
    override fun run() {
        when (kind) {
            0 -> (target as k_2).c()
            1 -> (target as CopyMoveConflictLambda).invoke(false)
            2 -> {
                val view = target as StarsRatingView
                // A star size of zero or less skips the whole redraw, and the dirty flag is left
                // set.
                if (view.starSize > 0) {
                    // Worked example: rating 3.5 gives 3 filled stars, ceil(1.5) = 2 empty stars,
                    // and a partial star because the leftover 0.5 is at least 0.2; a leftover
                    // below 0.2, as in 3.1, draws no partial star.
                    val filledStars = floor(view.rating.toDouble()).toInt()
                    val emptyStars = ceil((5.0f - view.rating).toDouble()).toInt()
                    val isHalfStarVisible = view.rating - filledStars.toFloat() >= 0.2f
                    try {
                        // The bitmap holds five star slots, each a star plus one spacing wide;
                        // with starSize 40 and spacing 8 it is 48 * 5 = 240 by 40 pixels.
                        view.bitmap = Bitmap.createBitmap(((view.starSize + view.spacing.toFloat()) * 5.0f).toInt(), view.starSize, Bitmap.Config.ARGB_8888)
                    } catch (e: OutOfMemoryError) {
                        AdLog.log(null, "StarsRatingView: Unable to create rating bitmap because of OOME")
                        // On allocation failure the old bitmap is kept and dirty is not cleared.
                        return
                    }
                    val canvas = Canvas(view.bitmap)
                    val halfSize = view.starSize / 2
                    StarsRatingView.paint.color = -552162
                    canvas.drawPath(view.starPath(halfSize, 0, filledStars), StarsRatingView.paint)
                    // The x offset where the empty stars begin, just after the filled ones: 48 * 3
                    // = 144 in the example.
                    val shift = ((view.starSize + view.spacing.toFloat()) * filledStars.toFloat()).toInt()
                    StarsRatingView.paint.color = -3355444
                    // The empty run starts at the same slot where the partial star is later drawn,
                    // so the partial fill lands on top of a grey star.
                    canvas.drawPath(view.starPath(halfSize, shift, emptyStars), StarsRatingView.paint)
                    if (isHalfStarVisible) {
                        // Draw the partial star into a bitmap only as wide as the rating's fraction.
                        val fraction = (view.rating.toDouble() - floor(view.rating.toDouble())).toFloat()
                        StarsRatingView.paint.color = -552162
                        // A full single star is drawn into a bitmap only halfWidth pixels wide, so
                        // the bitmap's edge cuts it to the fraction; for 0.5 and size 40 that is
                        // 20 pixels.
                        val halfStarPath = view.starPath(halfSize, 0, 1)
                        val halfWidth = view.starSize * fraction
                        // The target rect is the same width as the partial bitmap (144 to 164 in
                        // the example), so it is copied without scaling.
                        val halfRect = Rect(shift, 0, (shift + halfWidth).toInt(), view.starSize)
                        val halfStarBitmap = Bitmap.createBitmap(halfWidth.toInt(), view.starSize, Bitmap.Config.ARGB_8888)
                        Canvas(halfStarBitmap).drawPath(halfStarPath, StarsRatingView.paint)
                        canvas.drawBitmap(halfStarBitmap, null, halfRect, StarsRatingView.paint)
                    }
                    view.invalidate()
                    // Clearing dirty only after a successful draw lets an earlier failed attempt
                    // be retried.
                    view.dirty = false
                }
            }
            3 -> {
                val player = target as XPlayer
                // A released player or an activity already finishing is left untouched, so
                // finish() is not called twice.
                if (!player.isReleased) {
                    val activity = player.activity
                    if (!activity.isFinishing) {
                        // The flag is set before finish() so it is already in place while the
                        // activity closes.
                        player.hideCenterPlay = true
                        activity.finish()
                    }
                }
            }
            4 -> {
                val listener = target as OnInteractionListener
                // The view is held weakly; if it has been collected, neither the callback nor the
                // fade happens.
                val ref = listener.viewRef.get()
                if (ref != null) {
                    // The listener is told about the dismissal even when the view is already
                    // hidden and no fade runs.
                    listener.notifyDismissed()
                    if (ref.visibility == View.VISIBLE) {
                        ref.animate().alpha(0.0f).setDuration(listener.animDuration).withEndAction {
                            // GONE is set only when the fade ends, so the view keeps its layout
                            // space while it fades.
                            ref.visibility = View.GONE
                        }.start()
                    }
                }
            }
            6 -> {
                val view = target as MosaicView
                // While the user is touching the view, the fade is skipped for this run.
                if (!view.touching) {
                    view.fadeOut()
                }
            }
            7 -> IMGStickerView.w(target as IMGStickerView)
            9 -> {
                val view = target as View
                val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                (systemService as InputMethodManager).showSoftInput(view, 0)
            }
            10 -> {
                val overlayView = target as HintOverlayView
                if (!overlayView.dismissed) {
                    // The button is shown only if the overlay is still active and the button is
                    // not already visible.
                    if (overlayView.buttonView.visibility != View.VISIBLE) {
                        overlayView.showActionButton()
                    }
                }
            }
            11 -> {
                (target as DispatchTask).invoke()
            }
            // The handler is queued on the main thread's message queue and runs when that thread
            // next goes idle, not now.
            12 -> Looper.getMainLooper().queue.addIdleHandler(target as PictureStoryManager.StoryWorkScheduler)
            13 -> {
                val anim_FLAG = EditorActivity.DEFAULT_INDEX
                val editorActivity = target as EditorActivity
                if (LanguageUtils.isRtl(editorActivity)) {
                    // In right-to-left layouts the list animates from its current offset to the
                    // far end of its range; range 1200 and width 400 from offset 300 animate 300
                    // to 800.
                    val valueAnimator = ValueAnimator.ofInt(*intArrayOf(editorActivity.binding.recyclerView.computeHorizontalScrollOffset(), editorActivity.binding.recyclerView.computeHorizontalScrollRange() - editorActivity.binding.recyclerView.getWidth()))
                    valueAnimator?.addUpdateListener(AnimatorUpdateHandler(editorActivity, 0))
                    valueAnimator?.duration = 500
                    valueAnimator?.start()
                } else {
                    // In left-to-right layouts it animates from the current offset back to 0.
                    val valueAnimator2 = ValueAnimator.ofInt(*intArrayOf(editorActivity.binding.recyclerView.computeHorizontalScrollOffset(), 0))
                    valueAnimator2?.addUpdateListener(HorizontalScrollAnimator(editorActivity))
                    valueAnimator2?.duration = 500
                    valueAnimator2?.start()
                }
            }
            14 -> {
                val storyFolderFragment = target as StoryFolderFragment
                (storyFolderFragment.requireViewBinding() as FragmentFolderSelectBinding).container.getGlobalVisibleRect(storyFolderFragment.tempRect1)
            }
            15 -> {
                val dialogHelper = target as PermissionDialogHelper
                val context = dialogHelper.activity
                val sources = dialogHelper.primaryItem.path
                val intent = Intent(context, GuideDirectoryOpenActivity::class.java)
                // The primary item's path is handed to the guide activity under the
                // "sources_directory" key.
                intent.putExtra("sources_directory", sources)
                context.startActivity(intent)
            }
            16 -> {
                val copyProgressDialog = target as CopyProgressDialog
                val dialog = copyProgressDialog.dialog
                // The dialog is dismissed only if it exists, is showing, and its activity is
                // neither destroyed nor finishing.
                if (dialog != null && !copyProgressDialog.activity.isDestroyed && !copyProgressDialog.activity.isFinishing && dialog.isShowing) {
                    // Dismissal is passed through dismissAfterMinimum together with a kind-26
                    // SwitchTask built on the same dialog.
                    dialog.dismissAfterMinimum(SwitchTask(dialog, 26))
                }
            }
            17 -> {
                val photoFragment = target as PhotoFragment
                // The image controller's state is reset before reloading, so the new image starts
                // from its default state rather than the old one.
                photoFragment.requireBinding().photoImage.controller.resetState()
                photoFragment.loadImage()
            }
            18 -> (target as MoveToTrashCallback).onMoveFailed()
            19 -> {
                val editText = target as EditText
                val systemService2 = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                (systemService2 as InputMethodManager).showSoftInput(editText, 0)
            }
            20 -> F4_2.a(target as F4_2)
            21 -> a2_2.f(target as a2_2)
            22 -> l1_2.c(target as l1_2)
            23 -> {
                val anim_Flag2 = FastStickView.DEFAULT_VALUE
                val fastStickView = target as FastStickView
                val layoutParams = fastStickView.layoutParams as ViewGroup.MarginLayoutParams
                // The dimension resource is truncated to whole pixels; assigning the params back
                // makes the view apply the new margin.
                layoutParams.bottomMargin = fastStickView.context.resources.getDimension(R.dimen.paddingTiny).toInt()
                fastStickView.layoutParams = layoutParams
            }
            24 -> (target as PermissionCallback).invoke(false, true)
            // The nullable cast lets a null target pass, and then nothing is invoked.
            25 -> (target as FilterPredicate?)?.invoke(true)
            26 -> {
                val playListView = target as PlayListView
                playListView.binding.parallaxContainer.requestLayout()
                playListView.binding.layer.requestLayout()
                val recyclerView = playListView.binding.recyclerView
                // Clearing the pool and detaching then reattaching the same adapter drops every
                // cached item view, so all items are created and bound again after the layout
                // requests above.
                recyclerView.getRecycledViewPool().clear()
                val adapter = recyclerView.getAdapter()
                recyclerView.setAdapter(null)
                recyclerView.setAdapter(adapter)
            }
        }
    }
}
