package gallery.hidepictures.photovault.lockgallery.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.list.ClickDispatcher
import gallery.hidepictures.photovault.lockgallery.biz.helper.DeferredAction
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSelectStorageBinding

/**
 * The debug screen's copy of the "new folder" dialog with the storage choice (phone or SD card):
 * it shows itself on construction; the OK button checks the typed name and closes
 * (DebugClickListener), the storage rows switch the selection. [callback] is kept for the
 * debug caller and gets (path, isNew) the way the real dialog's callback does.
 */
class CreateNewFolderWithSDDialogForDebug(
    @JvmField val activity: Activity,
    @JvmField val callback: (String, Boolean) -> Any?,
) {

    enum class StorageType { PHONE, SD_CARD }

    @JvmField
    var binding: DialogSelectStorageBinding? = DialogSelectStorageBinding.inflate(activity.layoutInflater)

    @JvmField
    var storageType: StorageType = StorageType.PHONE

    init {
        val views = binding!!
        views.firstOptionLayout.isSelected = true
        views.secondOptionLayout.isSelected = false
        views.firstOptionLayout.setOnClickListener {
            views.firstOptionLayout.isSelected = true
            views.secondOptionLayout.isSelected = false
            storageType = StorageType.PHONE
        }
        views.secondOptionLayout.setOnClickListener(ClickDispatcher(5, views, this))
        val alert = AlertDialog.Builder(activity).setView(views.root).create()
        alert.setOnDismissListener { binding = null }
        if (!activity.isFinishing && !activity.isDestroyed) {
            alert.show()
            // Keyboard, width and the OK / cancel buttons, once the dialog's views exist.
            DeferredAction(alert, 1, this, alert).invoke()
        }
    }
}
