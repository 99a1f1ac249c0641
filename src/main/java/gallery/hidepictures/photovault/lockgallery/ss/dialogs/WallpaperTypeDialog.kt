/*
 * Shows a choice dialog whose apply button closes it and passes the selected option index to
 * callback. Construction calls show only while the activity is alive, and showing leads to
 * onCreate. There the optional preview header is set up. The option group's listener is handed a
 * shared AtomicReference for the selection, and the apply handler reads it back.
 */
package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import tracking.EventTracker
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.biz.setDebouncedClick
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSetWallpaperTypeBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog
import listeners.PreviewClickListener
import java.util.concurrent.atomic.AtomicReference

class WallpaperTypeDialog(
    val activity: FragmentActivity,
    val showPreview: Boolean,
    val callback: (result: Int) -> Unit
) : BaseDialog(activity, false, showPreview) {
    companion object {
        const val DEFAULT_ID = 0
    }

    val viewBinding: DialogSetWallpaperTypeBinding by lazy {
        DialogSetWallpaperTypeBinding.inflate(layoutInflater)
    }

    init {
        if (!activity.isFinishing && !activity.isDestroyed) {
            show()
        }
    }

    override fun getBinding(): ViewBinding {
        return viewBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        android.support.v4.media.a_2.i("setas", "action", "setas_show")

        if (showPreview) {
            setupTitle(viewBinding.headerView)
            setupPreviewButtons(
                viewBinding.previewContainer,
                viewBinding.previewImage,
                viewBinding.previewTitle,
                viewBinding.previewSubtitle
            )
        }
        viewBinding.headerView.setOnClickListener(PreviewClickListener(this, 9))

        // Starts at 0, so applying without touching the options reports index 0.
        val selectedIndex = AtomicReference<Int?>(0)
        viewBinding.optionGroup.setOnCheckedChangeListener(SelectIndexListener(selectedIndex))
        viewBinding.applyButton.setDebouncedClick(1000) {
            EventTracker.prepare()
            EventTracker.logEvent("setas", "setas_click")

            // When the activity is finishing or destroyed nothing happens; otherwise the button is
            // disabled before dismiss, so a second tap cannot reach callback.
            if (!activity.isDestroyed && !activity.isFinishing) {
                viewBinding.applyButton.isEnabled = false
                dismiss()
                callback(selectedIndex.get()!!)
            }
        }
    }
}
