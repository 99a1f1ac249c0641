package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogWritePermissionBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogWritePermissionOtgBinding

/**
 * Shows how to pick the SD card ([isOTG] false) or USB drive ([isOTG] true) in the system's folder
 * picker, so that the app may write there. Shown on construction while the activity is alive.
 * [callback] gets true when the user taps to go on (the caller then opens the picker) and false
 * when the dialog is closed any other way.
 */
class StoragePermissionDialog(
    val activity: Activity,
    val isOTG: Boolean,
    val callback: (Boolean) -> Unit
) : BaseDialog(activity) {

    private var proceed = false

    @get:JvmName("getBindingProperty")
    private val binding: ViewBinding by lazy {
        if (isOTG) DialogWritePermissionOtgBinding.inflate(layoutInflater)
        else DialogWritePermissionBinding.inflate(layoutInflater)
    }

    override fun getViewBinding(): ViewBinding = binding

    init {
        if (!activity.isFinishing && !activity.isDestroyed) show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = binding
        if (content is DialogWritePermissionBinding) {
            content.messageText.text = activity.getString(R.string.storage_permission_dialog_message)
            content.titleText.setOnClickListener { dismiss() }
            content.icon.setOnClickListener { goOn() }
        } else {
            content.root.setOnClickListener { goOn() }
        }
        // Told exactly once: true after goOn, false for back, outside taps or the title.
        setOnDismissListener { callback(proceed) }
    }

    private fun goOn() {
        proceed = true
        dismiss()
    }
}
