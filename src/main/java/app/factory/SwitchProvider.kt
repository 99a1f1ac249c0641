/*
 * Binds a receiver object to an index and, when invoked, casts that receiver to the type the index
 * expects and derives a value from it: view bindings, a DAO, a manager, a Paint, a read-only event
 * flow or a string. Some branches only act on the receiver (finishing an activity, animating a
 * view, sending a view-model action) and return Unit. The casts are unchecked `as` casts, so a
 * receiver of the wrong type throws ClassCastException. Any index without a branch falls through
 * to the closing lines, which treat the receiver as a BaseViewModel and expose its private event
 * flow.
 */
package app.factory

import app.dialogs.CameraPermissionDialog
import app.events.Analytics as EventLogger
import utils.DensityUtils
import app.imageeditor.view.AroundDrawImageView
import app.imageeditor.view.BaseStickerView
import app.media.query.PendingOpsDao
import app.strings.StringHelper
import com.ga.editor.basecommon.mvpvm.MVIViewModel
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.lanbetec.photoeditor.view.MosaicSubsamplingView
import com.bramerel.edit.collage.collage.CollageGuideController
import com.bramerel.edit.neweditor.crop.CropFragment
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagedMediaModels
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.select.EditListFragment
import gallery.hidepictures.photovault.lockgallery.biz.select.FolderSelectFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.OnPauseAndOnResumeAction
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayEndFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditEntryDialog
import gallery.hidepictures.photovault.lockgallery.databinding.CollageGuideBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCollageReplaceBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogVideoEditEntryBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCropNewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCropBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCameraPermissionBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.mvi.BaseViewModel
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import kotlinx.coroutines.flow.asSharedFlow
import me.selnotec.imaging.view.CommonColorView

// Produces a value for the given receiver, chosen by index.
// Left out, as the one caller passes index 22: cases 1 (a kotlinx.serialization generated
// serializer's type-parameter descriptors), 8 (Coil's AsyncImagePainter internals), 11 (Moloco SDK's
// internal-logging switch), 12 to 14 (Moloco SDK publisher/renderer internals over Compose u_2), and
// 3, 17, 18 and 27 (eraser, crop and theme helpers over EraserView, CropPanelAnimator,
// CropEditorController and ThemedContextWrapper, declared nowhere) and 2 (app.dialogs.ActionDialog,
// declared nowhere); those indexes now take the last
// lines.
class SwitchProvider(val receiver: Any?, val index: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Copied into a local val so each bare `target as X` statement smart-casts it for the rest
        // of its branch.
        val target = receiver
        when (index) {
            0 -> {
                // The receiver must be the generated Room database implementation; the DAO is
                // built directly over it.
                return PendingOpsDao(target as GalleryDatabase_Impl)
            }
            4 -> {
                target as CommonColorView
                return DensityUtils.dpToPx(target.context, 1f).toFloat()
            }
            5 -> {
                target as BaseStickerView
                return AroundDrawImageView(target.context)
            }
            6 -> {
                // findViewById returns null when no view with this id is in the ruler's hierarchy,
                // so callers must handle null.
                return (target as ScrollRulerView).findViewById<View>(2131363411)
            }
            7 -> {
                target as CameraPermissionDialog
                // Inflated without a parent, so the binding's root is not attached to any view
                // yet.
                return LayoutCameraPermissionBinding.inflate(target.layoutInflater)
            }
            9 -> {
                target as BaseViewModel<*, *, *>
                // asSharedFlow gives collectors a read-only view, so they cannot emit into the
                // view model's events.
                return target.eventFlow.asSharedFlow()
            }
            10 -> {
                val paint = Paint()
                paint.setAntiAlias(true)
                paint.setDither(true)
                // The colour is read once here, so later changes to backColor do not reach this
                // Paint.
                paint.setColor((target as MosaicSubsamplingView).backColor)
                return paint
            }
            15 -> {
                (target as com.moloco.sdk.internal.publisher.C_2).a()
                return Unit
            }
            16 -> {
                target as CollageGuideController
                // Inflates with the controller's activity inflater, so the binding uses that
                // activity's theme.
                return CollageGuideBinding.inflate(target.activity.layoutInflater)
            }
            19 -> {
                target as CropFragment
                return FragmentCropBinding.inflate(target.layoutInflater)
            }
            20 -> {
                target as CollageReplaceView
                val inflater = LayoutInflater.from(target.context)
                // Unlike the other inflations, attachToParent is true, so the layout root is added
                // straight into the CollageReplaceView.
                return DialogCollageReplaceBinding.inflate(inflater, target, true)
            }
            21 -> {
                val activity = target as DCScanActivity
                // finish only schedules the activity's teardown, so hasJunkSelected is still
                // readable on the next line.
                activity.finish()

                // The event suffix records whether any junk was selected: "_2_yes" if so, "_1_yes"
                // if not (as the cancel events do).
                val suffix = if (activity.hasJunkSelected) "_2_yes" else "_1_yes"
                // The event name is joined by StringHelper.concat from the fixed prefix, the
                // chosen suffix and a third part.
                val event = StringHelper.concat("deep_quit_click", suffix, "value")
                EventLogger.logEvent("deep_clean", "action", event, "SendGA: deep_clean -> ", event)
                return Unit
            }
            22 -> {
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this must run while the fragment is attached to an activity.
                return LockFilesManager((target as ContentFragment).requireActivity())
            }
            23 -> {
                // Passing the application context keeps PagedMediaModels from holding the
                // fragment's context; requireContext still throws if the fragment is detached.
                return PagedMediaModels((target as EditListFragment).requireContext().applicationContext)
            }
            24 -> {
                ((target as FolderSelectFragment).requireViewBinding() as FragmentFolderSelectBinding)
                        .firstImage.animate().rotation(0f).start()
                return Unit
            }
            25 -> {
                val arguments = (target as StoryPlayEndFragment).arguments
                if (arguments != null) {
                    val from = arguments.getString("storyBeanFrom")
                    if (from != null) {
                        return from
                    }
                }
                // Missing arguments or a missing storyBeanFrom key both give an empty string, so
                // this branch never returns null.
                return ""
            }
            26 -> {
                target as StoryPlayerActivity
                // Sends the action with false through the activity's view model and returns
                // nothing from it.
                target.getViewModel().sendAction(OnPauseAndOnResumeAction(false))
                return Unit
            }
            28 -> {
                val dialog = target as PropertiesDialog
                // Uses the dialog's own inflater field rather than one taken from a context.
                return DialogPropertiesBinding.inflate(dialog.mInflater)
            }
        }

        // Reached by every index without a branch, so such an index with a receiver that is not a
        // BaseViewModel throws ClassCastException.
        val effects = (target as BaseViewModel<*, *, *>)._eventFlow
        return effects.asSharedFlow()
    }
}
