/*
 * Produces one value per call for a stored target: the constructor keeps a target object and a
 * kind number, and invoke casts the target to the type that kind expects, then builds, looks up or
 * runs something on it. Most kinds return a new object, such as a paint, a view binding, an
 * adapter, a view model or a flow. The rest run side effects on the target and return Unit.
 * Nothing is cached, so every call repeats its work. A target of the wrong type for its kind
 * throws ClassCastException, and any kind not matched falls to the RotatableMaskView branch.
 */
package app.dispatch

import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.sizeselect.JunkCategory
import recycler.RecyclerUtils
import app.obvitia.RotatableMaskView
import app.stats.AppSession
import tracking.GaTracker
import app.util3.DensityUtil
import com.lanbetec.photoeditor.croprotateperspective.CropView
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.collage.CollageGuideController
import com.bramerel.edit.neweditor.adjust.HslHelper
import com.bramerel.edit.neweditor.adjust.HslRecyclerSetup
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageListFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayEndFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryFolderFragment
import gallery.hidepictures.photovault.lockgallery.databinding.CollageGuideBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogNotificationAccessNeededBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCollageListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlItemFeedbackBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogFileConflictBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ConfirmDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.LineColorPicker
import gallery.hidepictures.photovault.lockgallery.mvi.BaseViewModel
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.NotificationAccessNeededDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.media.helpers.CleanStats
import gallery.hidepictures.photovault.lockgallery.media.helpers.CropAdaptHelper
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import gallery.hidepictures.photovault.lockgallery.media.helpers2.FileSummaryHelper
import gallery.hidepictures.photovault.lockgallery.common.utils.SpacingItemDecoration
import gallery.hidepictures.photovault.lockgallery.zl.views.BottomFeedbackView
import me.selnotec.imaging.Gallery2TextManager
import me.selnotec.imaging.fragment.FontFragment
import me.selnotec.imaging.fragment.SubFontFragment
import me.selnotec.imaging.viewmodel.IMGViewModel
import kotlinx.coroutines.flow.asSharedFlow

// Shared initializer body; `kind` selects which value is produced for `target`.
class CollageAdjustCallback(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
    // Builds a paint whose shader repeats a decoded bitmap in both directions, so a fill drawn
    // with it tiles the image instead of stretching it. The bitmap is decoded again on every call.
    0 -> {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        val bitmap = BitmapFactory.decodeResource((target as MosaicCropView).resources, 2131232195)
        val mode = Shader.TileMode.REPEAT
        paint.shader = BitmapShader(bitmap, mode, mode)
        paint
    }
    1 -> AroundImageView((target as TextStickerView).context)
    2 -> {
        val picker = target as LineColorPicker
        // A zero lastWidth takes the current width. A nonzero value is kept, so later width
        // changes are not recorded here.
        if (picker.lastWidth == 0) {
            picker.lastWidth = picker.width
        }
        // colorsAdded makes the rebuild happen once. The first call creates one child per color,
        // and later calls only touch lastWidth. The flag is set before any child is added.
        if (!picker.colorsAdded) {
            picker.colorsAdded = true
            picker.removeAllViews()
            val inflater = LayoutInflater.from(picker.context)
            for (color in picker.colors) {
                val view = inflater.inflate(2131558643, picker, false)
                // Each entry in colors must be non-null. Its toInt() value is used as the
                // background color of the inflated swatch.
                view.setBackgroundColor(color!!.toInt())
                picker.addView(view)
            }
            // The child at index has its vertical margins set to zero, which sets it apart from
            // the other swatches. An out-of-range index gives null from getChildAt and is skipped.
            val childAt = picker.getChildAt(picker.index)
            if (childAt != null) {
                val params = childAt.layoutParams as LinearLayout.LayoutParams
                params.topMargin = 0
                params.bottomMargin = 0
                childAt.requestLayout()
            }
        }
        Unit
    }
    3 -> {
        val view = target as CropView
        view.invalidate()
        view.notifyCropRect()
        Unit
    }
    4 -> {
        (target as (() -> Any?)?)?.invoke()
        Unit
    }
    5 -> {
        val activity = target as CollageActivity
        // The guide is hidden first, then the collage slides up, and the menu is hidden last.
        activity.binding.guideContainer.hide()
        // The collage animates from its current translation to that value minus the dimension. With
        // translationY 0 and a 120px dimension, it ends at -120.
        activity.animateTranslationY(
            activity.binding.collageLayout.translationY,
            activity.binding.collageLayout.translationY - activity.resources.getDimension(2131165821)
        )
        activity.hideMenu()
        Unit
    }
    // The guide binding is inflated from the controller's activity inflater with no parent
    // attached.
    6 -> CollageGuideBinding.inflate((target as CollageGuideController).activity.layoutInflater)
    7 -> {
        val helper = target as HslHelper
        val panel = helper.hslPanelBinding
        val recycler = panel.colorList
        // The list is laid out, given an adapter built from HslRecyclerSetup for this helper, and
        // filled with hslModels. The adapter is returned so the caller can keep it.
        RecyclerUtils.setupLayout(recycler, 0, 30)
        val adapter = RecyclerUtils.setup(recycler, HslRecyclerSetup(helper))
        panel.colorList.adapter = adapter
        adapter.setItems(helper.hslModels)
        adapter
    }
    // Looks up the TextView inside the ruler by id. It is null if the ruler has no such child.
    8 -> (target as ScrollRulerView).findViewById<TextView>(2131364412)
    // Returns the target itself as a View, so any non-View target throws.
    9 -> target as View
    10 -> {
        (target as DCResultActivity).finish()
        AppSession.getInstance()
        // The quit event is sent after finish() is requested on the result screen.
        GaTracker.sendEvent(AppSession.getInstance(), "deep_clean", "action", "deep_quit_click_3_yes")
        AppSession.getInstance()
        Unit
    }
    11 -> {
        val model = (target as DCScanActivity).viewModel
        // The categories' selected sizes are summed in a Long. An empty scan yields 0.
        var total = 0L
        for (category: JunkCategory in model.junkDataSource.categories) {
            total += category.selectedSize
        }
        // Writing the sum to totalSize replaces the previous total instead of adding to it.
        model.totalSize.value = total
        Unit
    }
    12 -> {
        // 3dp of start and end padding and 2dp of item spacing are converted to pixels through the
        // app instance. The padding is applied to the list here, but the decoration is only
        // returned; the caller must add it.
        val horizontal = DensityUtil.dp2px(App.getInstance(), 3.0f)
        val spacing = DensityUtil.dp2px(App.getInstance(), 2.0f)
        val list = ((target as CollageListFragment).requireViewBinding() as FragmentCollageListBinding).recyclerView
        list.setPaddingRelative(horizontal, list.paddingTop, horizontal, list.paddingBottom)
        SpacingItemDecoration(spacing)
    }
    // Returns an empty string when the fragment has no arguments or the key is absent.
    13 -> (target as StoryPlayEndFragment).arguments?.getString("storyBeanFrom") ?: ""
    14 -> {
        ((target as StoryFolderFragment).requireViewBinding() as FragmentFolderSelectBinding).firstImage.animate().rotation(0.0f).start()
        Unit
    }
    15 -> DialogFileConflictBinding.inflate((target as ConfirmDialog).layoutInflater)
    // Exposes _eventFlow as a read-only SharedFlow, so holders of the result can collect but not
    // emit.
    16 -> (target as BaseViewModel<*, *, *>)._eventFlow.asSharedFlow()
    17 -> CropAdaptHelper(target as PlayerActivity)
    // Returns the suffix "_1" when tips are shown and "_2" otherwise.
    18 -> if ((target as DeleteConfirmDialog).showTips) "_1" else "_2"
    19 -> DialogNotificationAccessNeededBinding.inflate((target as NotificationAccessNeededDialog).activity.layoutInflater)
    20 -> {
        (target as GalleryFragment).binding.zoomView.controller.resetState()
        Unit
    }
    21 -> {
        val model = target as CLeanModel
        val stats = model.cleanState.value as CleanStats?
        val context = model.context
        // Returns a new FileSummaryHelper built on the model's context.
        FileSummaryHelper(context)
    }
    22 -> {
        val editState = (target as Gallery2TextManager).editState
        editState!!
        false
    }
    23 -> {
        var model: IMGViewModel? = null
        val fragment = target as FontFragment
        // Any failure while getting the activity-scoped IMGViewModel, such as a fragment that is
        // not attached, is printed and returns null, so callers must accept null. Kind 24 makes
        // the same lookup without a catch, so its failures propagate.
        try {
            val viewModelStore = fragment.requireActivity().viewModelStore
            val factory = ViewModelProvider.NewInstanceFactory()
            model = ViewModelProvider(viewModelStore, factory).get(IMGViewModel::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        model
    }
    24 -> {
        val activity = (target as SubFontFragment).requireActivity()
        val factory = ViewModelProvider.NewInstanceFactory()
        ViewModelProvider(activity, factory).get(IMGViewModel::class.java)
    }
    25 -> {
        val view = target as BottomFeedbackView
        // With attachToParent true, the inflated feedback item is added into the feedback view
        // itself.
        ZlItemFeedbackBinding.inflate(LayoutInflater.from(view.context), view, true)
    }
    else -> {
        // Any kind not matched above lands here, negative ones included.
        val mask = target as RotatableMaskView
        // These are the endpoints of the mask's outer top line (its first line in onDraw): the gap
        // plus the band above the centre. With center.y 500, lineGap 40 and transitionSize 10, the
        // result is [0, 450, width, 450].
        floatArrayOf(
            0.0f,
            mask.center.y - mask.lineGap - mask.transitionSize,
            mask.width.toFloat(),
            mask.center.y - mask.lineGap - mask.transitionSize
        )
    }
  }
}
