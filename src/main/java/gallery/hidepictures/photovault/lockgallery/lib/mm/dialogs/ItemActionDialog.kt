package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.app.Activity
import app.files.model.DebugItem
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.StorageAccessDialog

/**
 * The folder-access tutorial dialog for [item] among [items] (StorageAccessDialog, which takes the same
 * four arguments), as CallbackRunnable's last case names it; every element of [items] must be a DebugItem.
 */
@Suppress("UNCHECKED_CAST")
fun ItemActionDialog(activity: Activity, items: ArrayList<*>, item: DebugItem, onResult: (Boolean) -> Unit): StorageAccessDialog =
    StorageAccessDialog(activity, items as ArrayList<DebugItem>, item, onResult)
