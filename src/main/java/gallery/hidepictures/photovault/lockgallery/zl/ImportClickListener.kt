/*
 * Handles the import button. In private mode it first marks file picking as in progress, then
 * opens ChooserDialog, whose chosen paths go to ImportPathsCallback, which clears that flag again.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import android.view.View

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.app.dialogs.ChooserDialog
import gallery.hidepictures.photovault.lockgallery.zl.utils.DebugLog

internal class ImportClickListener(val activity: ZLMediaActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (activity.isPrivateMode) App.isPickingFiles = true
        DebugLog.log("${activity.logTag} btn_import：点击导入")
        ChooserDialog(activity, callback = ImportPathsCallback(this))
    }
}
