/*
 * Runs small gallery and editor jobs picked by a kind code: clearing image caches, rescanning
 * paths, swapping editor views, starting a delayed span animation, inflating a bottom action bar,
 * asking for a document tree and building a DecimalFormat. Each branch casts the two untyped slots
 * as it needs them, and the secondary constructor puts the Serializable in first and the activity
 * in second. Branches 6, 8 and 12 and the fallback return the value they make, namely the posted
 * TaskDispatcher, the onCheckClick result, the inflated binding or the DecimalFormat, and the rest
 * return Unit.
 */
package app.deferred

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.actions.GlideActionRunnable
import app.bottomactions.EditClickListener
import app.callbacks3.ClickHandler as LayoutClickListener
import app.dispatch5.TaskDispatcher
import app.ui.callbacks.SwitchingCallback
import app.intent.PathUtils
import app.intent.ToastUtils
import app.util5.FolderFilter
import views.ImageViewUtils
import com.bumptech.glide.Glide
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.AttachAction
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.elnerex.spananimation.SpanAnimationController
import com.squareup.picasso.Picasso
import gallery.hidepictures.photovault.lockgallery.biz.setThrottledClickListener
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.RecycleBinEmptyTask
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.CollageMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityThirdBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMediaBottomActionsBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import java.io.Serializable
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class UiTask(private val kind: Int, private val first: Any?, private val second: Any?) :
    Function0<Any?> {

    /**
     * The argument order differs from the primary constructor: kind 1, for example, reads its path
     * list from first and its activity from second.
     */
    constructor(activity: Activity, serializable: Serializable, kind: Int) : this(kind, serializable, activity)

    override fun invoke(): Any? = when (kind) {
        // drops the cached images of the path from Picasso and Glide
        0 -> {
            val path = first as String
            val activity = second as Activity
            // The Picasso entry is dropped by the path's URI string, but Glide's whole disk cache
            // is cleared, not only this path.
            Picasso.get().invalidate(PathUtils.toUriString(path))
            val glide = Glide.get(activity.applicationContext)
            // Glide's clearDiskCache must not run on the main thread, so this branch belongs on a
            // worker, and the follow-up is posted to the UI thread.
            glide.clearDiskCache()
            activity.runOnUiThread(GlideActionRunnable(glide, 4))
            Unit
        }
        1 -> {
            FolderFilter.rescanPaths(second as Activity, first as ArrayList<String>, null)
            Unit
        }
        2 -> {
            val view = first as CompositeEditView
            // The drawing view, when present, gets the attached bitmap, and then the editor image
            // becomes transparent and the IMG view INVISIBLE.
            val drawingImageView = view.drawingImageView
            if (drawingImageView != null) {
                drawingImageView.setImage((second as AttachAction.AttachDrawing).bitmap)
            }
            view.imageView.setAlpha(0.0f)
            view.getIMGView().setVisibility(4)
            view.drawingImageView?.setAlpha(0.0f)
            Unit
        }
        3 -> {
            // This undoes a perspective edit: the IMG view is shown, the perspective view is
            // removed, the sticker layer becomes VISIBLE and opaque, and onLayoutReady runs last.
            val view = first as PhotoEditorView
            ImageViewUtils.show(view.getIMGView())
            view.removeView(second as PerspectiveBitmapView)
            view.textStickerView.setVisibility(0)
            view.imageView.setAlpha(1.0f)
            view.textStickerView.setAlpha(1.0f)
            view.onLayoutReady()
            Unit
        }
        4 -> {
            val activity = first as MediaListActivity
            // The activity tag is logged before the rescan, so the debug event is recorded even if
            // the rescan fails.
            AppUtils.logDebugEvent(activity.tag + " media_empty_import-rescanPaths")
            FolderFilter.rescanPaths(activity, second as ArrayList<String>, null)
            Unit
        }
        5 -> {
            val dialog = second as ProgressDialog
            val activity = first as MediaListActivity
            // The RecycleBinEmptyTask is built with the progress dialog and runs on the UI thread.
            activity.runOnUiThread(RecycleBinEmptyTask(dialog, activity))
            Unit
        }
        // stores the span count and starts the span animation after a delay
        6 -> {
            val fragment = first as ContentFragment
            // Only when the span animation is enabled is the grid's current span count saved as
            // the column count and the stored scroll offsets cleared.
            if (fragment.isSpanAnimationEnabled()) {
                val manager = (fragment.requireViewBinding() as FragmentContentBinding).recyclerView.layoutManager as GridLayoutManager
                fragment.config.mediaColumnCount = manager.spanCount
                (fragment.requireViewBinding() as FragmentContentBinding).recyclerView.getmScrollOffsets().clear()
            }
            val recyclerView: View = (fragment.requireViewBinding() as FragmentContentBinding).recyclerView
            val task = TaskDispatcher(3, second as SpanAnimationController, fragment)
            // The animation task starts 100 ms after posting, and the same task is returned by
            // this branch.
            recyclerView.postDelayed(task, 100L)
            task
        }
        // passes the button height including its bottom margin to the callback
        7 -> {
            val activity = second as ThirdPartActivity
            // The height passed on is the measured height plus the bottom margin, for example 120
            // + 16 = 136. If the layout params are not margin params, the margin counts as 0.
            val measuredHeight = (activity.getActivityBinding() as ActivityThirdBinding).button.measuredHeight
            val params = (activity.getActivityBinding() as ActivityThirdBinding).button.layoutParams as? ViewGroup.MarginLayoutParams
            (first as (Int) -> Any?).invoke(measuredHeight + (params?.bottomMargin ?: 0))
            Unit
        }
        // The second slot is passed on without a cast, and the branch returns whatever
        // onCheckClick returns.
        8 -> CollageMediaFileViewHolder.onCheckClick(first as CollageMediaFileViewHolder, second)
        // asks the user for a document tree
        9 -> {
            (second as BaseActivity).also { this_ ->
                Intent("android.intent.action.OPEN_DOCUMENT_TREE").also { uriPrefixes ->
                    uriPrefixes.putExtra("android.content.extra.SHOW_ADVANCED", true)
                    if (uriPrefixes.resolveActivity(this_.packageManager) == null) {
                        uriPrefixes.setType("*/*")
                    }
                    when (uriPrefixes.resolveActivity(this_.packageManager)) {
                        null -> {
                            // With no handler even after setting the type, the user sees a toast
                            // and nothing is launched.
                            ToastUtils.showToast(this_, 2131887642, 0, true, 14)
                        }
                        else -> {
                            // The pending path is stored before the picker starts, so it is
                            // already set when the result for request 1000 comes back.
                            this_.pendingPath = first as String?
                            this_.startActivityForResult(uriPrefixes, 1000)
                        }
                    }
                }
            }
            Unit
        }
        10 -> {
            // This branch does the same rescan as kind 1, with the ViewPagerActivity taken from
            // first.
            FolderFilter.rescanPaths(first as ViewPagerActivity, second as ArrayList<String>, null)
            Unit
        }
        // The GIF view in the fragment's binding gets the input source taken from second.
        11 -> {
            (first as PhotoFragment).requireBinding().gifView.setInputSource(second as pl.droidsonroids.gif.InputSource)
            Unit
        }
        12 -> {
            val context = first as Context
            val inflater = LayoutInflater.from(context)
            val layout = second as NormalBottomActionsLayout
            // With attachToRoot set to true, the buttons are inflated straight into the layout,
            // and the binding is returned.
            val binding = ZlMediaBottomActionsBinding.inflate(inflater, layout, true)
            // The main action is throttled to 1000 ms, and the start and middle actions to 500 ms;
            // the menu and end actions are not throttled. As the twin dispatch7.ActionLambda kind 5:
            // main = SHARE, start = DELETE, menu = EDIT, end = MORE (callbacks3.ClickHandler 17).
            binding.mainAction.setThrottledClickListener(1000, SwitchingCallback(layout, 19))
            // A click reaches the callback only when no click has passed in the last 500 ms.
            binding.startAction.setThrottledClickListener(500, androidx.room.s_2(layout, 22))
            // GUESS: the middle button is LOCK, the one media action (SHARE, DELETE, MOVE, LOCK,
            // EDIT, MORE) that is neither a folder move nor another button's.
            binding.middleAction.setThrottledClickListener(500) { layout.onActionClick.invoke(NormalBottomActionsLayout.BottomActionType.LOCK) }
            binding.menuAction.setOnClickListener(EditClickListener(binding, context, layout))
            binding.endAction.setOnClickListener(LayoutClickListener(layout, 17))
            // The returned binding gives the caller access to the buttons that were just wired.
            binding
        }
        else -> DecimalFormat(first as String?, second as DecimalFormatSymbols?)
    }
}
