/*
 * Shows a wallpaper-target picker and reports the chosen option index through callback.
 * Construction shows the dialog unless the host is finishing or destroyed. onCreate logs the show
 * event and wires a RadioCheckListener to a shared Ref.IntRef. The debounced apply button passes
 * that index on and dismisses.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.app.Activity
import android.os.Bundle
import gallery.hidepictures.photovault.lockgallery.biz.setDebouncedClick
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSetWallpaperTypeBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2
import kotlin.jvm.internal.Ref
import tracking.logAndFlush

class SetWallpaperTypeDialog(
    val hostActivity: Activity,
    val cancelable: Boolean,
    val callback: (Int) -> Unit
) : BaseDialog2(hostActivity, isHorizontalMode = false, isAlertDialog = cancelable) {

    @get:JvmName("getViewBindingProperty")
    private val viewBinding: DialogSetWallpaperTypeBinding by lazy {
        DialogSetWallpaperTypeBinding.inflate(layoutInflater)
    }
    override fun getViewBinding() = viewBinding

    init {
        if (hostActivity.isFinishing || hostActivity.isDestroyed) {
        } else {
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logAndFlush("setas", "action", "setas_show", "SendGA: setas -> setas_show")

        // The cancelable flag both picks the alert style passed to BaseDialog2 and gates this
        // extra view setup.
        if (cancelable) {
            viewBinding.apply {
                setupIconView(previewImage)
                listOf(titleText, lockScreenOption, bothScreensOption, homeScreenOption).forEach { setupMessageView(it) }
            }
        }

        viewBinding.apply {
            // Tapping the preview closes the dialog without calling callback.
            previewImage.setOnClickListener { dismiss() }
            // element starts at 0, so applying without any radio change reports index 0.
            val selected = Ref.IntRef()
            optionGroup.setOnCheckedChangeListener(RadioCheckListener(selected))
            applyButton.setDebouncedClick(1000) {
                callback.invoke(selected.element)
                dismiss()
            }
        }
    }
}
