/*
 * Maps a kind number to one value built for a stored target, in the same way as
 * CollageAdjustCallback. invoke casts target to the type that kind expects and returns a built
 * object, such as a paint, a binding, an adapter, a popup, a DAO or a view model, or runs an
 * action and returns Unit. Several branches wire editor panels by pairing a RecyclerUtils layout
 * with an adapter filled from the owner's list. Others close a screen after writing preferences,
 * posting an event or logging analytics. Kind 3 has no branch, so it reaches the Sticker branch.
 */
package app.dispatch

import android.graphics.Paint
import androidx.lifecycle.ViewModelProvider
import app.events.Analytics
import com.bramerel.edit.neweditor.adjust.FixRangeListSetup
import app.actions.DeferredTask
import app.display.DisplayUtils
import app.intent.ActivityHelper
import app.intent.IntentChecker
import app.prefs.PreferenceStore as Prefs
import recycler.RecyclerUtils
import helpers.config
import app.dialogs.VerificationMethodDialog
import app.videospeed.PlaybackController
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.view.CallbackDispatcher
import com.lanbetec.photoeditor.view.MosaicSubsamplingView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.bramerel.edit.neweditor.BlurPanelController
import com.bramerel.edit.neweditor.adjust.CurveHelper
import com.bramerel.edit.neweditor.adjust.FixRangeRVHelper
import com.bramerel.edit.neweditor.adjust.FixRangeSeekbarTouchListener
import com.bramerel.edit.neweditor.adjust.FixRangeSliderListener
import com.bramerel.edit.neweditor.crop.CropFragment
import gallery.hidepictures.photovault.lockgallery.biz.gone
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryMorePopup
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPropertyHelper
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPlaybackController
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeLanguageBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeViewTypeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSetWallpaperTypeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogVerificationMethodBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeLanguageDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeViewTypeDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SetWallpaperTypeDialog
import gallery.hidepictures.photovault.lockgallery.database.interfaces.FavoritesDaoImpl
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment
import gallery.hidepictures.photovault.lockgallery.media.helpers2.ListViewHolder
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import app.sticker.Sticker
import me.selnotec.imaging.view.CommonColorView

// Shared initializer body; `kind` selects which value is produced for `target`.
// Kind 3, androidx.sqlite FrameworkSQLiteOpenHelper's lazy open-helper (internal), is left out:
// nothing passes it.
class PanelLayoutFactory(@JvmField val target: Any?, @JvmField val kind: Int) : () -> Any? {
    /**
     * Each kind casts target to one fixed type, so a mismatched target and kind throws
     * ClassCastException. Any kind outside 0..28, negatives included, falls to the last branch and
     * needs a Sticker (a sticker or text view), whose scale it resets to 1.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
    // Delegates the stroke radius to MosaicCropView's own computeStrokeRadius for this view.
    0 -> MosaicCropView.computeStrokeRadius(target as MosaicCropView)
    // One dp converted to pixels for the view's context and returned as a Float.
    1 -> DisplayUtils.dpToPx((target as CommonColorView).context, 1.0f).toFloat()
    // Builds the same kind of view as kind 1 of CollageAdjustCallback, using the sticker view's
    // context.
    2 -> AroundImageView((target as TextStickerView).context)
    // Creates a DAO bound to this database instance.
    4 -> FavoritesDaoImpl(target as GalleryDatabase_Impl)
    5 -> {
        (target as DeferredTask).run()
        Unit
    }
    6 -> {
        val controller = target as PlaybackController
        // lastSpeed holds a pending speed. onSpeedSelected is called with the current speed only
        // when lastSpeed is set and differs from it. For example, lastSpeed 1.0 with speed 1.5
        // calls it with 1.5, while 1.5 with 1.5 makes no call. Either way lastSpeed is cleared
        // afterwards.
        val pending = controller.lastSpeed
        if (pending != null && controller.speed != pending) {
            controller.onSpeedSelected?.invoke(controller.speed)
        }
        controller.lastSpeed = null
        Unit
    }
    7 -> {
        (target as CompositeEditView).imageView.alpha = 0.0f
        Unit
    }
    // Unlike kind 0 of CollageAdjustCallback, this paint fills with the solid backColor and has no
    // shader.
    8 -> Paint().apply {
                  this.isAntiAlias = true
                  this.isDither = true
                  this.color = (target as MosaicSubsamplingView).backColor
                }
    9 -> {
        val view = target as PhotoEditorView
        // The IMG view is reset before the base image view is made transparent.
        view.getIMGView().reset()
        view.imageView.alpha = 0.0f
        Unit
    }
    10 -> {
        (target as () -> Any?).invoke()
        Unit
    }
    // The blur panel's seek bar (BlurPanelController.seekBar's lazy value; BlurViewBinding has no other container).
    11 -> (target as BlurPanelController).binding.seekbar
    12 -> {
        // The curve panel sits in the editor's panelContainer. The container is hidden before its
        // children are removed.
        val container = (target as CurveHelper).activityBinding.panelContainer
        container.gone()
        container.removeAllViews()
        Unit
    }
    13 -> {
        val helper = target as FixRangeRVHelper
        // The same steps as FixRangeInitAction (the helper's own adapter lazy): init runs first,
        // before listeners are attached.
        helper.init()
        val panel = helper.binding
        panel.touchArea.setOnTouchListener(FixRangeSeekbarTouchListener(helper))
        val sliderListener = FixRangeSliderListener(helper)
        panel.gradientView.setOnProgressChangedListener(sliderListener)
        val recycler = panel.rangeList
        RecyclerUtils.setupLayout(recycler, 0, 30)
        val adapter = RecyclerUtils.setup(recycler, FixRangeListSetup(helper))
        recycler.adapter = adapter
        adapter.setItems(helper.parts)
        // The bottom panel is shown only after the list has its items.
        panel.bottomPanel.layoutBottomPanel.show()
        adapter
    }
    14 -> {
        val fragment = target as CropFragment
        // The old selection is cleared before the ratio list is rebuilt (CropFragment.items, the
        // ratio entries selectItem and populateItems keep).
        fragment.items.forEach { it.selected = false }
        val recycler = fragment.binding.recyclerView
        RecyclerUtils.setupLayout(recycler, 2, 14)
        // CallbackDispatcher with 1 supplies the item setup for the ratio list, bound to this
        // fragment.
        val adapter = RecyclerUtils.setup(recycler, CallbackDispatcher(fragment, 1))
        fragment.binding.recyclerView.adapter = adapter
        adapter.setItems(fragment.items)
        adapter
    }
    15 -> {
        Analytics.logEvent("story_home", "action", "story_close_click_hide")
        // The story switch is stored as off and the switch-off event is posted before the activity
        // finishes.
        Prefs.put(false, "config_show_story")
        LiveEventBus.get().with("event_story_switch_off").post(true)
        (target as StoryHomeActivity).finish()
        Unit
    }
    16 -> {
        val activity = target as StoryPlayerActivity
        val moreView = (activity.binding as ActivityStoryPlayerBinding).playerController.ivMore
        // The popup is built with the player's more button as its view. It is returned, not shown
        // here.
        StoryMorePopup(activity, moreView)
    }
    17 -> DialogPropertiesBinding.inflate((target as StoryPropertyHelper).mInflater)
    18 -> {
        // The image player's onFinished (play change, end, seek): publish the new play state.
        (target as StoryPlaybackController).story.viewModel.publishPlayState()
        Unit
    }
    19 -> {
        val intent = (target as ThirdPartActivity).intent
        IntentChecker.isSupported(intent) && intent.type == "*/*"
    }
    20 -> DialogPropertiesBinding.inflate((target as PropertiesDialog).mInflater)
    21 -> DialogChangeLanguageBinding.inflate((target as ChangeLanguageDialog).layoutInflater)
    22 -> DialogChangeViewTypeBinding.inflate((target as ChangeViewTypeDialog).layoutInflater)
    23 -> DialogSetWallpaperTypeBinding.inflate((target as SetWallpaperTypeDialog).layoutInflater)
    // Wraps the settings screen's list view in a ListViewHolder.
    24 -> ListViewHolder((target as ZLSettingActivity).binding.listView)
    25 -> {
        val activity = target as DragSortActivity
        // apply() saves the flag in the background. closePage runs next, then ActivityHelper
        // closes the activity.
        activity.config.prefs.edit().putBoolean("isCustomSortNew", false).apply()
        activity.closePage()
        // The page's exit, as FactoryInvoker 13 closes StorySortActivity (finish unless finishing).
        ActivityHelper.close(activity)
        Unit
    }
    // The PIN view model is scoped to the activity, so repeated calls return the same instance
    // while the activity lives.
    26 -> ViewModelProvider(target as PinCodeActivity).get(PinCodeViewModel::class.java)
    // Reads the config extension from the fragment's context. requireContext throws if the
    // fragment is not attached.
    27 -> (target as DebugFeatureFragment).requireContext().config
    28 -> DialogVerificationMethodBinding.inflate((target as VerificationMethodDialog).layoutInflater)
    else -> {
        (target as Sticker).setScale(1.0f)
        Unit
    }
  }
}
