/*
 * A zero-argument callback that, chosen by kind, either builds and returns something for the
 * captured target or runs a side effect and returns Unit. Most kinds inflate a view binding, fetch
 * a ViewModel, or create a DAO or database. Kind 16 returns a Boolean and kind 29 returns a float
 * array. Any kind missing from the when, including negatives and the gaps between listed kinds,
 * runs dispatch_29, which casts target to RotatableMaskView. Target must therefore match the kind,
 * or the cast fails when invoke is called.
 */
package app.dispatch

import android.content.Intent
import kotlinx.coroutines.flow.asSharedFlow
import android.provider.MediaStore
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.NetworkErrorDialog
import app.events.Analytics
import app.intent.ToastUtils
import app.prefs.PreferenceStore
import app.obvitia.RotatableMaskView
import app.stats.AppSession
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.ga.editor.basecommon.mvpvm.MVIViewModel
import com.ga.editor.basecommon.widget.TypeFaceTextView
import com.lanbetec.matting.ImageContours
import com.lanbetec.photoeditor.view.ColorRadioButtonKt
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.bramerel.edit.neweditor.CropUseCase
import com.bramerel.edit.neweditor.draw.ColorPickerLoupe
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import app.media.query.PrivateFolderDaoImpl
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanScanBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCollageReplaceBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogQuitAdsBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditSuggestBinding
import gallery.hidepictures.photovault.lockgallery.databinding.PagerVideoItemBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMediaRecycleBottomActionsBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.ActivityGuideOpenBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.GuideDirectoryOpenActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModelFactory
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import gallery.hidepictures.photovault.lockgallery.ads.QuitAdsDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.zl.views.DeleteRestoreView
import kotlin.jvm.functions.Function0
import me.selnotec.imaging.Gallery2TextEditHelper
import me.selnotec.imaging.databinding.FragmentArrayBinding
import me.selnotec.imaging.databinding.LayoutFunctionViewBinding
import me.selnotec.imaging.fragment.ColorFragment2
import me.selnotec.imaging.view.ColorFunctionView
import me.selnotec.imaging.viewmodel.IMGViewModel

/**
 * Zero-argument callback; [kind] selects which body runs against [target].
 * Kinds 4 and 5 (Room internals androidx.room.h_2 and a_2.a_3) are left out: nothing passes them;
 * so are 10, 11, 19, 23 and 27, which named classes or members declared nowhere.
 */
class SwitchSupplier2(
    val target: Any?,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> dispatch_0()
            1 -> dispatch_1()
            2 -> dispatch_2()
            3 -> dispatch_3()
            6 -> dispatch_6()
            7 -> dispatch_7()
            8 -> dispatch_8()
            9 -> dispatch_9()
            12 -> dispatch_12()
            13 -> dispatch_13()
            14 -> dispatch_14()
            15 -> dispatch_15()
            16 -> dispatch_16()
            17 -> dispatch_17()
            18 -> dispatch_18()
            20 -> dispatch_20()
            21 -> dispatch_21()
            22 -> dispatch_22()
            24 -> dispatch_24()
            25 -> dispatch_25()
            26 -> dispatch_26()
            28 -> dispatch_28()
            else -> dispatch_29()
        }
    }

    private fun dispatch_0(): Any? {
        val t = target as ColorFunctionView
        // Passing true for attach adds the inflated root to the view itself, and the binding is
        // returned.
        return LayoutFunctionViewBinding.inflate(LayoutInflater.from(t.context), t, true)
    }

    private fun dispatch_1(): Any? {
        val t = target as StickerData
        // Each call builds a new view from the sticker data's context.
        return AroundImageView(t.context)
    }

    private fun dispatch_2(): Any? {
        val t = target as RadioInitializer
        // The initializer runs first, and the session is reset only after it returns.
        t.invoke()
        AppSession.reset()
        return kotlin.Unit
    }

    private fun dispatch_3(): Any? {
        val t = target as GalleryDatabase_Impl
        // Each call creates a new DAO bound to the given database implementation.
        return PrivateFolderDaoImpl(t)
    }

    private fun dispatch_6(): Any? {
        val t = target as MVIViewModel
        // Returns a read-only view of the same event flow: collectors receive its emissions but
        // cannot emit through it.
        return t.eventFlow.asSharedFlow()
    }

    private fun dispatch_7(): Any? {
        val t = target as ColorRadioButtonKt
        // The lookup runs on every call and returns null if the view has no child with that id.
        return t.findViewById<TypeFaceTextView>(R.id.tv_label)
    }

    private fun dispatch_8(): Any? {
        val t = target as kotlin.jvm.functions.Function0<*>
        // Runs the captured function, discards its result and returns Unit.
        t.invoke()
        return kotlin.Unit
    }

    private fun dispatch_9(): Any? {
        val t = target as PhotoEditorView
        // Setting alpha to zero hides both views but leaves their visibility and layout unchanged.
        t.imageView.setAlpha(0.0f)
        t.textStickerView.setAlpha(0.0f)
        return kotlin.Unit
    }



    private fun dispatch_12(): Any? {
        val t = target as CleanResultActivity
        // The provider returns the CLeanModel already stored for this activity if one exists;
        // otherwise the factory builds it. Kind 14 does the same for the deep-clean result
        // activity.
        return ViewModelProvider(t, CLeanModelFactory(t)).get(CLeanModel::class.java)
    }

    private fun dispatch_13(): Any? {
        val t = target as CollageReplaceView
        return DialogCollageReplaceBinding.inflate(LayoutInflater.from(t.context), t, true)
    }

    private fun dispatch_14(): Any? {
        val t = target as DCResultActivity
        return ViewModelProvider(t, CLeanModelFactory(t)).get(CLeanModel::class.java)
    }

    private fun dispatch_15(): Any? {
        val t = target as DCScanActivity
        // The single-argument inflate attaches the root to no parent, so the caller must add
        // binding.root itself.
        return ActivityDeepCleanScanBinding.inflate(t.layoutInflater)
    }

    // Whether the launching intent asks to pick an image.
    private fun dispatch_16(): Any? {
        val t = target as ThirdPartActivity
        val intent = t.intent
        var result = false
        // Only a PICK action can yield true; any other action returns false. For example, PICK
        // with type image/png gives true, and PICK with neither an images URI nor a matching type
        // gives false.
        if (intent.action == "android.intent.action.PICK") {
            if (intent.data == MediaStore.Images.Media.EXTERNAL_CONTENT_URI ||
                intent.data == MediaStore.Images.Media.INTERNAL_CONTENT_URI
            ) {
                result = true
            } else {
                val type = intent.type
                // Because && binds tighter than ||, the null check guards only startsWith, and the
                // cursor-dir type is compared on its own.
                if (type != null && type.startsWith("image/") ||
                    intent.type == "vnd.android.cursor.dir/image"
                ) {
                    result = true
                }
            }
        }
        return result
    }

    private fun dispatch_17(): Any? {
        val t = target as GuideDirectoryOpenActivity
        return ActivityGuideOpenBinding.inflate(t.layoutInflater)
    }

    private fun dispatch_18(): Any? {
        val t = target as GalleryFragment
        return PagerVideoItemBinding.inflate(t.layoutInflater)
    }


    private fun dispatch_20(): Any? {
        val t = target as ZLSettingActivity
        // The steps run in this order: log two events, store false for the story setting,
        // broadcast true on the story-off channel, then refresh the items so the list reflects the
        // stored value.
        Analytics.logEvent("settings", "settings_story_close")
        Analytics.logEvent("settings", "settings_story_close_click_hide")
        PreferenceStore.put(false, "config_show_story")
        LiveEventBus.get().with("event_story_switch_off").post(true)
        t.refreshItems()
        return kotlin.Unit
    }

    private fun dispatch_21(): Any? {
        val t = target as DragSortActivity
        // The database is obtained through getInstance using the activity as the context.
        return MediaDatabase.getInstance(t)
    }

    private fun dispatch_22(): Any? {
        val t = target as QuitAdsDialog
        return DialogQuitAdsBinding.inflate(t.layoutInflater)
    }


    private fun dispatch_24(): Any? {
        val t = target as NetworkErrorDialog
        // The flag is set before the system settings screen is launched from the dialog's context.
        t.openedSettings = true
        t.context.startActivity(Intent("android.settings.SETTINGS"))
        return kotlin.Unit
    }

    private fun dispatch_25(): Any? {
        val t = target as Gallery2TextEditHelper
        // The ViewModel is scoped to the helper's activity, and NewInstanceFactory requires
        // IMGViewModel to have a no-argument constructor.
        return ViewModelProvider(t.activity, ViewModelProvider.NewInstanceFactory())
            .get(IMGViewModel::class.java)
    }

    private fun dispatch_26(): Any? {
        val t = target as ColorFragment2
        return FragmentArrayBinding.inflate(t.layoutInflater)
    }


    private fun dispatch_28(): Any? {
        val t = target as DeleteRestoreView
        // The root is attached to the delete-restore view itself, as with the other three-argument
        // inflates.
        return ZlMediaRecycleBottomActionsBinding.inflate(LayoutInflater.from(t.context), t, true)
    }

    private fun dispatch_29(): Any? {
        val t = target as RotatableMaskView
        // The four values are the points (0, y) and (width, y) with y = center.y + lineGap +
        // transitionSize. For example, center.y 100, lineGap 20, transitionSize 5 and width 300
        // give [0, 125, 300, 125].
        return floatArrayOf(
            0f,
            t.center.y + t.lineGap + t.transitionSize,
            t.getWidth().toFloat(),
            t.center.y + t.lineGap + t.transitionSize
        )
    }
}
