/*
 * Maps a receiver and an integer kind to one deferred action, run each time the lambda is invoked.
 * Some branches build and return a new object (a sticker helper, a DAO, a view binding, a
 * read-only flow, a float array). Others change view or settings state and return Unit. Nothing is
 * cached between calls, so each invoke redoes its work, for example inflating a fresh binding. The
 * caller must pair kind and receiver correctly, because the cast in each branch is the only check.
 */
package app.dispatch

import kotlinx.coroutines.flow.asStateFlow
import android.view.View
import app.deferred.ListUtils
import app.dialogs.SwitchPasswordTypeDialog
import app.dispatch3.ActionRunnable
import app.dispatch4.ImageStoryDao
import app.intent.StorageUtils
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import app.obvitia.RotatableMaskView
import app.sticker.StickerHelper
import com.ga.editor.basecommon.mvpvm.MVIViewModel
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.lanbetec.photoeditor.drawing.DrawingView
import com.bramerel.edit.neweditor.draw.ColorPickerLoupe
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCleanOverviewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSwitchPasswordTypeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogUnlockFilesDialogLayoutBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogWhyApplyFileManagerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutUnistallProtectionBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogDeleteProgressBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.mvi.BaseViewModel
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.WhyApplyFileManagerDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import gallery.hidepictures.photovault.lockgallery.ss.views.MediaSideScroll
import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity
import gallery.hidepictures.photovault.lockgallery.media.helpers2.LargeFilesHelper
import me.selnotec.imaging.view.IMGStickerView
import app.resources.StringCache

/**
 * A lambda whose action is chosen by kind. The receiver must have the type cast in that branch, or
 * a ClassCastException is thrown. Any unlisted kind falls into the last branch, which requires a
 * MainActivity.
 * Kind 3, a Room internal receiver type check (androidx.room.h_2), is left out: nothing passes it.
 * Kinds 7 and 9 are left out too (README): nothing passes them.
 */
class ContextListener(
    @JvmField val receiver: Any?,
    @JvmField val kind: Int
) : () -> Any? {
    /**
     * The result type depends on kind, so callers cast the Any? they get back; Unit marks the
     * branches that act only by side effect.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 builds a new helper with argument 0, starting unselected and holding the
                // receiver as its view.
                StickerHelper<IMGStickerView>(0).apply {
                    selected = false
                    view = receiver as IMGStickerView
                }
            }
            1 -> {
                // Only the sticker view's context is used; the new AroundImageView is returned
                // unattached, so the caller must add it to a parent.
                val context = (receiver as TextStickerView).context
                AroundImageView(context)
            }
            2 -> {
                val db = receiver as GalleryDatabase_Impl
                ImageStoryDao(db)
            }
            4 -> {
                // The current value of stateFlow must itself be a MutableStateFlow; asStateFlow
                // wraps it read-only, so callers see later updates but cannot set it.
                val value = (receiver as MVIViewModel).stateFlow.value
                value.asStateFlow()
            }
            5 -> {
                val compositeEditView = receiver as CompositeEditView
                val drawingImageView = compositeEditView.drawingImageView
                // The drawing view may be absent; only then is its alpha reset skipped.
                if (drawingImageView != null) {
                    drawingImageView.setAlpha(1.0f)
                }
                // Kind 5 hides the plain image view and the IMG view with alpha 0 and visibility 4
                // (View.INVISIBLE), so they keep their layout space but are not drawn; disabling
                // the image view also stops its clicks, leaving the drawing view as the visible
                // layer.
                compositeEditView.imageView.setAlpha(0.0f)
                compositeEditView.imageView.setEnabled(false)
                compositeEditView.imageView.setVisibility(4)
                compositeEditView.getIMGView().setAlpha(0.0f)
                compositeEditView.getIMGView().setVisibility(4)
                Unit
            }
            6 -> {
                val drawingView = receiver as DrawingView
                // invalidate only schedules a redraw and must be called on the UI thread, so this
                // kind has to be invoked there.
                drawingView.invalidate()
                Unit
            }
            8 -> {
                // findViewById returns null when the id is not in this view's tree, and that null
                // is returned as is.
                val constraintLayout = (receiver as ScrollRulerView).findViewById<View>(R.id.constraintLayout)
                constraintLayout
            }
            10 -> {
                // Each binding branch (10, 11, 13, 14, 18, 19) inflates a new binding from the
                // host's inflater without a parent; the caller must attach or set its root itself.
                val inflate = ActivityCleanOverviewBinding.inflate((receiver as CleanResultActivity).layoutInflater)
                inflate
            }
            11 -> {
                val inflate = DialogDeleteProgressBinding.inflate((receiver as ProgressDialog2).layoutInflater)
                inflate
            }
            12 -> {
                // Returns the view model's own channel object, so anything sent to it reaches that
                // view model.
                val actionChannel = (receiver as BaseViewModel<*, *, *>).actionChannel
                actionChannel
            }
            13 -> {
                // Inflates with the host activity's inflater rather than one from the dialog
                // itself.
                val inflate = DialogUnlockFilesDialogLayoutBinding.inflate((receiver as UnlockConfirmDialog).hostActivity.layoutInflater)
                inflate
            }
            14 -> {
                val inflate = DialogWhyApplyFileManagerBinding.inflate((receiver as WhyApplyFileManagerDialog).layoutInflater)
                inflate
            }
            15 -> {
                val fragment = receiver as GalleryFragment
                val medium = fragment.mMedium
                // Kind 15 reads the duration of the fragment's current medium by its path, with
                // the flag set to true, and stores it before asking for the UI update.
                val durationSeconds = ListUtils.getDurationSeconds(medium.path, true)
                fragment.mDuration = durationSeconds
                val activity = fragment.activity
                // When the fragment has no activity the duration is still stored but no UI
                // follow-up runs; otherwise ActionRunnable kind 7 runs on the UI thread,
                // immediately if invoke is already there.
                activity?.runOnUiThread(ActionRunnable(fragment, 7))
                Unit
            }
            16 -> {
                val largeFilesHelper = LargeFilesHelper((receiver as CLeanModel).context)
                largeFilesHelper
            }
            17 -> {
                val mediaSideScroll = receiver as MediaSideScroll
                // Copies the current height into viewHeight; before the first layout pass height
                // is 0, so this should be invoked after layout.
                mediaSideScroll.viewHeight = mediaSideScroll.height
                Unit
            }
            18 -> {
                val inflate = LayoutUnistallProtectionBinding.inflate((receiver as UninstallProtectionActivity).layoutInflater)
                inflate
            }
            19 -> {
                val inflate = DialogSwitchPasswordTypeBinding.inflate((receiver as SwitchPasswordTypeDialog).context.layoutInflater)
                inflate
            }
            20 -> {
                val rotatableMaskView = receiver as RotatableMaskView
                // Returns one horizontal line as [startX, startY, endX, endY] spanning the full
                // width, lineGap above the centre; for example center.y 500, lineGap 40 and width
                // 1080 give [0, 460, 1080, 460].
                floatArrayOf(
                    0.0f,
                    (rotatableMaskView.center.y - rotatableMaskView.lineGap).toFloat(),
                    rotatableMaskView.width.toFloat(),
                    (rotatableMaskView.center.y - rotatableMaskView.lineGap).toFloat()
                )
            }
            else -> {
                val context2 = receiver as MainActivity
                // When the saved internal storage path no longer equals the one StorageUtils
                // reports now, the saved value is reset; when they match it is left unchanged.
                if (AppSettings.getInstance(context2).internalStoragePath != StorageUtils.getStoragePath(context2)) {
                    AppSettings.getInstance(context2).internalStoragePath = ""
                }
                Unit
            }
        }
    }
}
