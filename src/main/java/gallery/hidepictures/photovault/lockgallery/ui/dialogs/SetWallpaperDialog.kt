/*
 * Shows a dialog for choosing where a wallpaper is applied, and only while the activity is alive.
 * On creation it reports a show event and, when outside taps can cancel it, restyles the preview
 * and option texts. It then hands one shared integer holder to both the radio-group listener and
 * the apply button's callable.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.callbacks.Strings
import app.dispatch6.DismissClickListener
import gallery.hidepictures.photovault.lockgallery.biz.setThrottledClickListener
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSetWallpaperTypeBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.debug.DebugRadioListener2
import kotlin.jvm.internal.Ref
import app.dispatch4.MultiTaskFunction
import app.dispatch4.SwitchedCallable

class SetWallpaperDialog(
    val activity: Activity,
    val cancelOnTouchOutside: Boolean,
    val onTypeSelected: MultiTaskFunction
) : BaseDialog(activity, false, cancelOnTouchOutside) {

    val binding by lazy { DialogSetWallpaperTypeBinding.inflate(activity.layoutInflater) }

    init {
        if (!activity.isFinishing && !activity.isDestroyed) {
            show()
        }
    }

    override fun m(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Strings.reportEvent("setas", "action", "setas_show", "SendGA: setas -> setas_show")


        // The extra styling is applied only when outside taps cancel the dialog; otherwise the
        // layout's own look is kept.
        if (cancelOnTouchOutside) {
            applyIconStyle(binding.previewImage)

            listOf(
                binding.titleText,
                binding.lockScreenOption, binding.bothScreensOption, binding.homeScreenOption
            ).forEach { applyTextStyle(it) }
        }

        binding.previewImage.setOnClickListener(DismissClickListener(this, 21))

        // 记录选中的壁纸类型，供应用按钮使用
        val wallpaperType = Ref.IntRef()

        binding.optionGroup.setOnCheckedChangeListener(
            DebugRadioListener2(wallpaperType, 2)
        )

        binding.applyButton.setThrottledClickListener(1000, SwitchedCallable(11, this, wallpaperType))

    }
}
