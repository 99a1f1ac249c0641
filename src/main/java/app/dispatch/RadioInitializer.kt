/*
 * Acts as a one-shot factory and side-effect runner. The integer type picks one branch, and that
 * branch casts target to the class it expects. Most branches inflate a view binding, look up a
 * child view, read a value (view-model state, intent extra, fragment argument, points), or build a
 * helper object. The other branches change the target's state and yield Unit. Type 0 builds an
 * AroundImageView for a StickerData. StickerData passes instances of this class to lazy(), so
 * invoke runs once per Lazy, on first access.
 */
package app.dispatch

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewConfiguration

import androidx.appcompat.widget.AppCompatImageView

import com.ga.editor.basecommon.mvpvm.MVIViewModel
import com.lanbetec.matting.ImageContours
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.croprotateperspective.widgets.CustomHorizontalScrollView
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.lanbetec.photoeditor.view.ColorRadioButtonKt
import com.lanbetec.photoeditor.view.PhotoEditorView

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayEndFragment
import gallery.hidepictures.photovault.lockgallery.databinding.DialogPinAlmostThereDialogBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogShowHdAdBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogStoryCloseDialogBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogTemporaryFileBottomDialogBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCropNewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCameraPermissionBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultOneBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutNetworkErrorBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutSelectNumBinding
import gallery.hidepictures.photovault.lockgallery.databinding.PagerPhotoItemBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlActivityCleanBeforeBinding
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.main.CleanBeforeActivity
import gallery.hidepictures.photovault.lockgallery.debug.DebugFileBrowserFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.zl.views.SelectNumView

import app.dispatch4.ImageStoryDao
import app.imaging.ImageViewUtils
import app.intent.ClickDebouncer
import app.intent.ToastUtils
import app.dialogs.CameraPermissionDialog
import app.dialogs.ShowHdAdDialog
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.NetworkErrorDialog
import app.ui.adapters.DpGridItemDecoration
import app.ui.adapters.ResGridItemDecoration
import app.obvitia.RotatableMaskView
import com.elnerex.spananimation.FadeUpdateListener
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.StoryCloseDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.TemporaryFileDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PinAlmostThereDialog
import com.bramerel.edit.neweditor.CropUseCase
import phone.cleaner.cache.junk.clean.JunkScanModel
import me.selnotec.imaging.Gallery2TextEditHelper

import me.selnotec.imaging.Gallery2TextManager
import me.selnotec.imaging.databinding.LayoutTextEditBottomSheetBinding

/**
 * Lazy initializer whose result is chosen by [type] and built from [target].
 */
class RadioInitializer : Function0<Any?> {
    /**
     * Selects the branch: 0 goes to the else path below the when, 1 to 28 to their own cases, and
     * any other value to the float-array case. That case returns [0, y, width, y] with y =
     * center.y + lineGap; for center.y 100, lineGap 20 and width 500 it yields [0, 120, 500, 120].
     */
    val type: Int
    /**
     * Must be an instance of the class the chosen branch casts to, or the cast throws
     * ClassCastException; only branches 1 and 3 accept null.
     */
    val target: Any?

    override fun invoke(): Any? {
        if (type != 0) {
            return when (type) {
                1 -> run {
                    // The nullable cast lets a null target skip the toast and still return Unit
                    // instead of throwing.
                    val context = target as Context?
                    if (context != null) {
                        ToastUtils.show(context, 2131887095, 16)
                    }
                    // Branches that only cause side effects return Unit so that invoke always has
                    // a value for the Lazy to cache.
                    Unit
                }

                // Each call builds a new DAO around the given database implementation.
                2 -> ImageStoryDao(target as GalleryDatabase_Impl)
                3 -> Unit
                // Reads the flow's value at the moment of the call; later emissions do not change
                // what the Lazy caches.
                4 -> (target as MVIViewModel).stateFlow.value

                // findViewById returns null when no child has this id, so the result can be null.
                5 -> (target as ColorRadioButtonKt).findViewById<AppCompatImageView>(R.id.iv_horizontal_line)
                6 -> run {
                    ImageViewUtils.resetImageView((target as PhotoEditorView).getIMGView())
                    Unit
                }
                // Inflated from the crop owner's inflater with no parent, so the caller must
                // attach the root itself.
                7 -> EditorCropNewBinding.inflate((target as CropUseCase).owner.layoutInflater2)
                8 -> (target as ScrollRulerView).findViewById<CustomHorizontalScrollView>(R.id.horizontal_scroll_view)
                9 -> run {
                    val activity = target as CollageResultActivity
                    // Inflated detached (null parent, attach false); the binding is returned for
                    // the caller to place.
                    val layoutResultBinding: LayoutCollageResultOneBinding = LayoutCollageResultOneBinding.inflate(
                        LayoutInflater.from(activity),
                        null,
                        false
                    )
                    // Every clickable part is registered through ClickDebouncer with the same 600L
                    // interval; the handlers receive the activity and the binding.
                    ClickDebouncer.setOnClick(layoutResultBinding.secondImage, 600L, ClickDispatcher(3, activity, layoutResultBinding))
                    ClickDebouncer.setOnClick(layoutResultBinding.firstImage, 600L, QueryDispatcher(3, activity, layoutResultBinding))
                    // The third image calls onToolbarAction directly, passing its own view id and
                    // PageType.R1.
                    ClickDebouncer.setOnClick(layoutResultBinding.thirdImage, 600L) { activity.onToolbarAction(layoutResultBinding.thirdImage.id, com.bramerel.edit.PageType.R1) }
                    ClickDebouncer.setOnClick(layoutResultBinding.firstButton, 600L, TaggedFunction(3, activity, layoutResultBinding))
                    ClickDebouncer.setOnClick(layoutResultBinding.secondButton, 600L, DispatchingLambda(6, activity, layoutResultBinding))
                    // The binding is returned with all five click handlers already attached.
                    layoutResultBinding
                }

                // Video pages get DpGridItemDecoration; every other page type gets
                // ResGridItemDecoration(0).
                10 -> if (((target as ContentFragment).page is Page.VIDEO)) DpGridItemDecoration() else ResGridItemDecoration(0)
                // Returns null when the intent has no "storyBeanFrom" extra.
                11 -> (target as StoryHomeActivity).intent.getStringExtra("storyBeanFrom")
                // Both missing arguments and a missing key give 0.
                12 -> (target as StoryPlayEndFragment).arguments?.getInt("statusBarHeight", 0) ?: 0
                // Branches 13 to 15 inflate each dialog's binding through its host activity's
                // inflater.
                13 -> DialogStoryCloseDialogBinding.inflate((target as StoryCloseDialog).activity.layoutInflater)
                14 -> DialogTemporaryFileBottomDialogBinding.inflate((target as TemporaryFileDialog).activity.layoutInflater)
                15 -> DialogPinAlmostThereDialogBinding.inflate((target as PinAlmostThereDialog).activity.layoutInflater)
                16 -> PagerPhotoItemBinding.inflate((target as PhotoFragment).layoutInflater)
                17 -> ZlActivityCleanBeforeBinding.inflate((target as CleanBeforeActivity).layoutInflater)
                18 -> run {
                    // After this cast, target is smart-cast, so the later lines call the
                    // fragment's members directly.
                    if ((target as DebugFileBrowserFragment).selectionMode) {
                        target.clearSelection()
                    }
                    // Removes entries one at a time until the stack is empty, so breadcrumbs are
                    // refreshed from an empty path.
                    while (target.pathStack.size > 0) {
                        target.pathStack.removeLast()
                    }
                    target.refreshBreadcrumbs()
                    Unit
                }

                19 -> run {
                    (target as PrivateListFileFragment).pendingRefresh = true
                    if (target.isReadyToLoad()) {
                        target.loadIfPending()
                    }
                    Unit
                }

                20 -> LayoutCameraPermissionBinding.inflate(((target as CameraPermissionDialog).layoutInflater))
                21 -> DialogShowHdAdBinding.inflate((target as ShowHdAdDialog).layoutInflater)
                22 -> LayoutNetworkErrorBinding.inflate(((target as NetworkErrorDialog).layoutInflater))
                23 -> LayoutTextEditBottomSheetBinding.inflate(
                    LayoutInflater.from((target as Gallery2TextEditHelper).activity),
                    null,
                    false
                )
                // Throws if editView() returns anything other than a CompositeEditView.
                24 -> (target as Gallery2TextManager).editView() as CompositeEditView
                // Gives the platform's per-context touch and scroll settings for the listener's
                // context.
                25 -> ViewConfiguration.get((target as FadeUpdateListener).context)
                // Both API levels use the same category order.
                26 -> if (Build.VERSION.SDK_INT >= 30) {
                    arrayListOf(
                        (target as JunkScanModel).junkCategoryThree,
                        target.junkCategoryFour,
                        target.junkCategoryFive,
                        target.junkCategoryOne,
                        target.junkCategoryTwo,
                        target.junkCategorySeven
                    )
                } else {
                    arrayListOf(
                        (target as JunkScanModel).junkCategoryThree,
                        target.junkCategoryFour,
                        target.junkCategoryFive,
                        target.junkCategoryOne,
                        target.junkCategoryTwo,
                        target.junkCategorySeven
                    )
                }
                27 -> (target as ImageContours).points
                28 -> (target as SelectNumView).let {
                    // Inflated into the SelectNumView with attach true, so the layout's views
                    // become its children.
                    LayoutSelectNumBinding.inflate(
                        LayoutInflater.from(
                            it.context
                        ), it, true
                    )
                }

                else -> floatArrayOf(
                    0.0f,
                    (target as RotatableMaskView).center.y + target.lineGap,
                    target.width.toFloat(),
                    target.center.y + target.lineGap
                )
            }
        } else {
            // Builds the handle view from the sticker's context; StickerData uses this for its
            // right drag view.
            return AroundImageView((target as StickerData).context)
        }
    }

    /**
     * Takes the target first and the type second, as in RadioInitializer(this, 0).
     */
    constructor(obj: Any?, i: Int) : super() {
        type = i
        target = obj
    }
}
