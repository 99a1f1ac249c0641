/*
 * Decides how to start an image resize for the activity's current path. A broken file or a path
 * with no size result stops early. On Android 11 and later without storage access, a dialog takes
 * over. Private items show a popup, and every other item goes through the activity's permission
 * check with a PathCallbackHandler.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import app.dialogs.ModifyFailedDialog
import app.intent.PathUtils
import app.intent.StorageUtils
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeCallbackFunction
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.CallbackDialog
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import app.dispatch.InitTaskProvider as ModifyFailedAction
import gallery.hidepictures.photovault.lockgallery.screens.activities.PathCallbackHandler
import kotlinx.coroutines.CoroutineScope
import app.util3.SdkChecks
import app.actions.StoragePermissionUtils

internal class ViewPagerActivityResizeImageClosure(
    private val activity: ViewPagerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            var path = currentPath
            // A file already marked broken is marked again, and the flow ends without resizing.
            if (BrokenFileHelper.isMarkedBroken(path)) {
                with(BrokenFileHelper) { path.markBrokenFile() }
                return
            }
            if (with(BrokenFileHelper) { path.isBrokenFileAsync() }) return
            // A null result from getImageSize ends the flow silently.
            var blockedPath = PathUtils.getImageSize(path) ?: return
            // Below Android 11 this block is entered, but neither inner test can pass, so the flow
            // falls through to the private check.
            if (!SdkChecks.isAndroid11OrLater() || !StoragePermissionUtils.hasStorageAccess()) {
                if (SdkChecks.isAndroid11OrLater() && !StoragePermissionUtils.hasStorageAccess()) {
                    val retry = OrganizeCallbackFunction(this, 1, path, blockedPath)
                    CallbackDialog(this, requestDirectories = null, callback = retry).show()
                    return
                }
                if (SdkChecks.isAndroid11OrLater() && StorageUtils.needsSafAccess(this, PathUtils.getStorageRoot(path))) {
                    ModifyFailedDialog(this, ModifyFailedAction(14)).show()
                    return
                }
            }
            // Private items skip the permission request and show the popup for the path instead.
            if (isPrivate) {
                showPopupAt(path, blockedPath)
                return
            }
            checkAndRequestPermissions(
                arrayListOf<String>(path),
                arrayListOf<String>(path),
                path,
                PathCallbackHandler(this, path, blockedPath, 0)
            )
        }
    }
}
