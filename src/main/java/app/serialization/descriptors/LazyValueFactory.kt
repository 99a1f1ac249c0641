/*
 * Wraps a target object and an integer selector, so that one deferred action can be passed around
 * as a Callback. invoke switches on kind, casts target to the type that branch expects, and then
 * does one of two things. It either builds and returns a value (a DAO, a view, a view binding, a
 * view model, a pixel size, an adapter or a visible range), or runs side effects and returns Unit.
 * Nothing is cached, so each invoke builds a fresh value or repeats the effects. Any kind not
 * listed falls to the last branch, which needs a Gallery2TextManager target.
 */
package app.serialization.descriptors

import analytics.UsageTracker
import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.callbacks.SwitchingCallback
import app.imageeditor.view.AroundDrawImageView
import app.imageeditor.view.BaseStickerView
import app.media.query.MediaDaoImpl
import app.videospeed.PlaybackController
import app.util5.ViewUtils
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.croprotateperspective.widgets.CustomHorizontalScrollView
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.lanbetec.photoeditor.view.SetupCallbackAdapter
import com.bramerel.edit.neweditor.CropAnimUseCase
import com.bramerel.edit.neweditor.CropUseCase
import com.bramerel.edit.neweditor.crop.AspectRatioFragment
import utils.DensityUtils
import com.ga.editor.basecommon.liveeventbus.LiveEventBus as EventBus
import of.Callback
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.FolderDeleteHelper
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageListFragment
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityApplyFileManagerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogBackgroundPlaybackPermissionBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogVideoSpeedBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCollageListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainBottomBinding
import gallery.hidepictures.photovault.lockgallery.databinding.PagerVideoItemBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseViewModel
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.BackgroundPlaybackPermissionDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.MainPopMenuDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PinCodeViewModel
import me.selnotec.imaging.Gallery2TextManager
import me.selnotec.imaging.view.CommonColorView
import storage.FileWriter
import recycler.RecyclerSetup

/**
 * kind picks a branch, and target must be the type that branch casts to, otherwise
 * ClassCastException is thrown.
 * Dropped kinds (nothing constructs them; the one caller passes 3): 0 and 2 (kotlinx.serialization
 * internal descriptor lazies), 6 (Room's internal in-memory configuration), 8, 10 and 11 (Moloco
 * SDK internals). Kind 18 (ContentFragment.createContent, which exists nowhere) likewise.
 */
class LazyValueFactory(val target: Any, val kind: Int): Callback {
    // Each kind produces or runs one deferred value for its target
    override fun invoke(): Any? = when(kind) {
        // A new DAO over the given database is built on every call.
        1 -> MediaDaoImpl(target as GalleryDatabase_Impl)
        3 -> {
            val controller = target as PlaybackController
            val pending = controller.lastSpeed
            // Reports only when a speed was pending and differs from the current one. For example,
            // lastSpeed 1.0 and speed 1.5 calls onSpeedSelected(1.5), while lastSpeed 1.5 and
            // speed 1.5 does nothing.
            if (pending != null && controller.speed != pending) {
                controller.onSpeedSelected?.invoke(controller.speed)
            }
            // The pending speed is cleared either way, so a second invoke reports nothing until
            // lastSpeed is set again.
            controller.lastSpeed = null
            Unit
        }
        // Converts 2 dp to pixels for the view's context and returns the result as a Float.
        4 -> DensityUtils.dpToPx((target as CommonColorView).context, 2.0f).toFloat()
        5 -> AroundDrawImageView((target as BaseStickerView).context)
        7 -> (target as ScrollRulerView).findViewById<CustomHorizontalScrollView>(2131364119)
        9 -> (target as com.moloco.sdk.internal.publisher.f_2).a.h.a?.k()?.value
        12 -> {
            (target as Callback).invoke()
            Unit
        }
        13 -> {
            val player = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.e_2
            val tracker = player.r
            val position = player.A
            val urls = tracker.a
            // The call happens only while the stored value is non-null, and it is nulled right
            // after, so a repeated invoke makes no second call.
            if (urls != null) {
                (tracker.c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.o_2)
                    .a(urls, null, position, player.j)
                tracker.a = null
            }
            Unit
        }
        // Builds a new animation use case from the crop use case's view binding, crop binding and
        // editor.
        14 -> (target as CropUseCase).let {
            CropAnimUseCase(it.viewBinding, it.getCropBinding(), it.photoEditor)
        }
        15 -> {
            val x = target as AspectRatioFragment
            // Items must be built before setItems below, which passes x.items to the adapter.
            x.buildItems()
            val recyclerView = x.binding.recyclerView
            RecyclerSetup.configure(recyclerView, 2, 14)
            val adapter = RecyclerSetup.setup(recyclerView, SetupCallbackAdapter(x, 3) as (app.list.ItemAdapter, androidx.recyclerview.widget.RecyclerView) -> Unit)
            // The adapter from setup is attached to the same recycler view, then filled with the
            // items and returned as this branch's value.
            x.binding.recyclerView.adapter = adapter
            adapter.setItems(x.items)
            adapter
        }
        // Clears the content fragment's selection when there is a fragment. It then reports the
        // trash event only when state is present, its directory is a recycle-bin path and it did
        // not come from the video activity.
        16 -> (target as MediaListActivity).let { activity ->
            val x = activity.contentFragment
            x?.updateSelectState(null)
            activity.viewModel
            val info = activity.state
            if (info != null) {
                val isRecycleBin = with(FolderDeleteHelper) { info.directory.isRecycleBinPath() }
                if (!info.isFromVideoActivity && isRecycleBin) {
                    SwitchingCallback.reportError("trash_select", "action", "trashs_delete_click")
                }
            }
            Unit
        }
        // Yields the range of visible positions in the collage grid, for example start 3 and end 8
        // give 3..8. It gives null when the layout manager is not a GridLayoutManager, when
        // nothing is visible (start is -1), or when end is before start.
        17 -> (((target as CollageListFragment).requireViewBinding() as FragmentCollageListBinding).recyclerView.layoutManager as? GridLayoutManager)?.let { layoutManager ->
            layoutManager.findFirstVisibleItemPosition().let { start ->
                layoutManager.findLastVisibleItemPosition().let { end ->
                    if(start < 0 || end < start) null else IntRange(start, end)
                }
            }
        }
        19 -> (target as BaseViewModel<*, *, *>).actionChannel
        20 -> {
            // Hides the player's overlay view and returns Unit.
            ViewUtils.hide((target as PlayerActivity).getBinding().overlayView)
            Unit
        }
        21 -> DialogBackgroundPlaybackPermissionBinding.inflate((target as BackgroundPlaybackPermissionDialog).layoutInflater)
        22 -> LayoutMainBottomBinding.inflate((target as MainPopMenuDialog).layoutInflater)
        // Unlike the branches beside it, this inflates with the host activity's inflater, not the
        // dialog's own.
        23 -> DialogVideoSpeedBinding.inflate((target as VideoSpeedDialog).hostActivity.layoutInflater)
        24 -> PagerVideoItemBinding.inflate((target as VideoFragment).layoutInflater)
        25 -> {
            // Turns the story feature off in order: it logs two tracking actions, stores false
            // under config_show_story, and posts true on the event_story_switch_off channel. Only
            // then does it refresh the settings items, after the stored value has changed.
            UsageTracker.trackAction("settings", "settings_story_close")
            UsageTracker.trackAction("settings", "settings_story_close_click_hide")
            FileWriter.put(false, "config_show_story")
            EventBus.get().with("event_story_switch_off").post(true)
            (target as ZLSettingActivity).refreshItems()
            Unit
        }
        26 -> ActivityApplyFileManagerBinding.inflate((target as ApplyFileManagerActivity).layoutInflater)
        // A provider scoped to the activity returns the same PinCodeViewModel on repeated calls
        // for as long as that activity's view model store lives.
        27 -> ViewModelProvider(target as PinCodeActivity).get(PinCodeViewModel::class.java)
        28 -> {
            val context: Context = target as SecurityQuestionActivity
            // The string resource's placeholder is filled with the literal "30", and the text is
            // shown as a toast with the three flags as given.
            val string = context.getString(R.string.media_delete_toast_restored_to_gallery, "30")
            ToastUtils.showToastText(context, string, true, true, false)
            Unit
        }
        else -> (target as Gallery2TextManager).editView() as CompositeEditView
    }
}
