/*
 * Builds or fetches one value per kind from a held target. invoke casts target to the type that
 * kind expects, then inflates a binding, reads a resource, gets a view model or runs a side
 * effect. Target and kind are matched only by these casts, so a mismatch throws ClassCastException
 * at call time. Results come back as Any?. Kind 23 always gives 0, and any kind above 23 or below
 * 0 inflates the drag-sort story layout into the target view itself, attached.
 */
package app.dispatch

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import utils.DensityUtils
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.photoeditor.blur.BlurEffectType
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.lanbetec.photoeditor.croprotateperspective.widgets.StaticRulerView
import com.lanbetec.photoeditor.view.PaintView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.neweditor.blureffect.BlurEffectOption
import com.bramerel.edit.neweditor.blureffect.BlurEffectOrigin
import com.bramerel.edit.neweditor.blureffect.EffectFragment
import com.bramerel.edit.neweditor.crop.RotateFragment
import gallery.hidepictures.photovault.lockgallery.biz.setThrottledClickListener
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanScanFragment
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.gone
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerViewModel
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityGuideOpenPermissionBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ActivitySecurityQuestionBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSecurityQuestionWithCloseBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentRotateBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultThreeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutDragSortStoryBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogDeleteProgressBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.mvi.BaseViewModel
import gallery.hidepictures.photovault.lockgallery.media.helpers.CleanScanHelper
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModelFactory
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.GuideOpenPermissionActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity
import gallery.hidepictures.photovault.lockgallery.zl.views.DragSortStoryView
import items.ItemPool
import java.util.concurrent.Callable
import kotlin.random.Random
import kotlinx.coroutines.flow.asStateFlow
import me.selnotec.imaging.fragment.ColorFragment
import me.selnotec.imaging.view.CommonColorView
import me.selnotec.imaging.widget.ImageEditLayout
import np.NPFog
import app.dialogs.DialogBase

class ConfigThunk(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> DensityUtils.dpToPx((target as CommonColorView).context, 3f).toFloat()
        1 -> AroundImageView((target as TextStickerView).context)
        // Runs the callable on the calling thread, and any exception it throws propagates out of
        // invoke.
        2 -> (target as Callable<*>).call()
        3 -> BitmapSource((target as Context))
        4 -> Paint().apply {
            isAntiAlias = true
            isDither = true
            color = (target as PaintView).resources.getColor(NPFog.d(2125453673))
        }
        // Alpha 0 only makes the base image and the sticker layer transparent; their visibility
        // and layout are left as they are.
        5 -> (target as PhotoEditorView).run { imageView.alpha = 0f; textStickerView.alpha = 0f }
        6 -> (target as CollageActivity).binding.loading.gone()
        // Entries are in display order: the origin first, then six options, each pairing a label,
        // a drawable id and a BlurEffectType. Classic alone is preselected, and motion alone gets
        // an angle, 60.
        7 -> {
            val fragment = target as EffectFragment
            val options = listOf(
                BlurEffectOrigin(fragment.getString(2131886611)),
                BlurEffectOption(
                    fragment.getString(2131886273),
                    2131231253
                ).apply {
                    isSelect = true // 默认选中
                    type = BlurEffectType.BLUR_CLASSIC
                },
                BlurEffectOption(
                    fragment.getString(2131886206),
                    2131231259
                ).apply {
                    type = BlurEffectType.BLUR_MOTION
                    angle = 60
                },
                BlurEffectOption(
                    fragment.getString(2131886207),
                    2131231260
                ).apply {
                    type = BlurEffectType.BLUR_RADICAL
                },
                BlurEffectOption(
                    fragment.getString(2131886203),
                    2131231255
                ).apply {
                    type = BlurEffectType.BLUR_HEART
                },
                BlurEffectOption(
                    fragment.getString(2131886199),
                    2131231249
                ).apply {
                    type = BlurEffectType.BLUR_APERTURE
                }, BlurEffectOption(
                    fragment.getString(2131886205),
                    2131231258
                ).apply {
                    type = BlurEffectType.BLUR_MOSAIC
                }
            )
            options
        }
        // This kind and kinds 14, 19, 20 and 22 inflate through the host's own layout inflater
        // with no parent, so the returned root is not attached to anything yet.
        8 -> FragmentRotateBinding.inflate((target as RotateFragment).layoutInflater)
        9 -> (target as ScrollRulerView).findViewById<StaticRulerView>(R.id.staticRuler)
        10 -> {
            val activity = (target as CleanScanFragment).requireActivity()
            // The model is scoped to the activity, so every fragment of that activity that asks
            // gets one shared CLeanModel. The factory is used only when no instance exists yet.
            ViewModelProvider(activity, CLeanModelFactory(target.requireActivity())).get(
                CLeanModel::class.java
            )
        }
        11 -> {
            val activity = target as CollageResultActivity
            // Inflated with no parent and attachToRoot false, so the caller must add the returned
            // root itself. The back button ignores repeat taps within 600 ms and hands clicks to
            // ActionThunk kind 2 with the activity and this binding.
            LayoutCollageResultThreeBinding.inflate(LayoutInflater.from(activity), null, false).apply {
                ivBack.setThrottledClickListener(600L, ActionThunk(2, activity, this))
            }
        }
        12 -> !(target as StoryPlayerViewModel).condition()
        // Reads the standard allow-multiple flag from the launching intent; an intent without the
        // extra yields false.
        13 -> (target as ThirdPartActivity).intent
            .getBooleanExtra("android.intent.extra.ALLOW_MULTIPLE", false)
        14 -> DialogDeleteProgressBinding.inflate((target as ProgressDialog).layoutInflater)
        // Compares only the language part of the default locale, ignoring case, so zh_CN and zh_TW
        // both give true.
        15 -> LanguageUtils.getDefaultLocale((target as PropertiesDialog).mActivity).language
            .equals("zh", ignoreCase = true)
        // The state flow's current value is itself a MutableStateFlow, as asStateFlow requires.
        // The result is a read-only view of that inner flow, so a later replacement of
        // _stateFlow.value is not seen through it.
        16 -> (target as BaseViewModel<*, *, *>)._stateFlow.value.asStateFlow()
        17 -> CleanScanHelper(
            (target as CLeanModel).context
        )
        18 -> (target as EmailVerifyActivity).resources
            .getDimensionPixelSize(2131165316)
        19 -> ActivityGuideOpenPermissionBinding.inflate((target as GuideOpenPermissionActivity).layoutInflater)
        20 -> ActivitySecurityQuestionBinding.inflate((target as SecurityQuestionActivity).layoutInflater)
        21 -> {
            // 随机生成长度为10的列表，元素取值从 [0, size) 之间
            val size: Int = (target as ItemPool).items().size
            // These are ten independent draws, so indices may repeat; a pool of 3 might give [2,
            // 0, 0, 1, ...]. With an empty pool size is 0, and Random.nextInt throws
            // IllegalArgumentException because its bound must be positive.
            listOf(
                Random.nextInt(size),
                Random.nextInt(size),
                Random.nextInt(size),
                Random.nextInt(size),
                Random.nextInt(size),
                Random.nextInt(size),
                Random.nextInt(size),
                Random.nextInt(size),
                Random.nextInt(size),
                Random.nextInt(size),
            )
        }
        22 -> DialogSecurityQuestionWithCloseBinding.inflate((target as DialogBase).layoutInflater)
        23 -> {
            // 宿主 Activity 需实现 ImageEditLayout.OnImageEditListener
            (target as ColorFragment).activity as ImageEditLayout.OnImageEditListener?
            0
        }
        else -> LayoutDragSortStoryBinding.inflate(
            LayoutInflater.from((target as DragSortStoryView).context),
            target,
            true
        )
    }
}
