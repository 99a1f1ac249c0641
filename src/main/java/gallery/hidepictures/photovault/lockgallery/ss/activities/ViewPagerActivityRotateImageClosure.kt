/*
 * Starts rotating the current image by degrees. After logging and broken-file checks, it sends an
 * analytics event for photo pages outside the recycle bin. It then shows a storage-access dialog,
 * shows a SAF failure dialog, requests path permission, or calls rotateImageBy directly. The
 * activity's isResumed flag must be true to proceed and is cleared before that choice.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import tracking.EventTracker
import app.dialogs.ModifyFailedDialog
import app.intent.PathUtils
import app.intent.StorageUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.CallbackDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import app.util3.SdkChecks
import app.actions.StoragePermissionUtils
import gallery.hidepictures.photovault.lockgallery.screens.activities.PathPermissionHandler
import gallery.hidepictures.photovault.lockgallery.screens.activities.PathRequestHandler
import gallery.hidepictures.photovault.lockgallery.screens.activities.RequestCodeHandler

internal class ViewPagerActivityRotateImageClosure(
    private val activity: ViewPagerActivity,
    private val degrees: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(activity) {
            AppUtils.logEvent("$tag rotateImage")
            val path = currentPath
            // A path already marked broken is marked again and rotation stops. The async check
            // below also stops rotation when it reports a broken file.
            if (BrokenFileHelper.isMarkedBroken(path)) {
                with(BrokenFileHelper) { currentPath.markBrokenFile() }
                return
            }
            if (with(BrokenFileHelper) { currentPath.isBrokenFileAsync() }) return

            val viewModel = viewModel
            val currentFragment = currentFragment
            val isPrivateMode = isPrivate
            val isRecycleMode = isRecycleBinMode()
            val isPhoto = currentFragment is PhotoFragment

            // Only photo pages outside the recycle bin are tracked, split by private mode. Other
            // fragments and recycle-bin pages send nothing.
            when {
                isPhoto && !isRecycleMode && !isPrivateMode -> {
                    EventTracker.sendEvent("photo", "action", "photo_rotate_click")
                }
                isPhoto && !isRecycleMode && isPrivateMode -> {
                    EventTracker.sendEvent(
                        "private_photo",
                        "action",
                        "pvtphoto_rotate_click"
                    )
                }
            }

            when {
                // This dialog is shown before the isResumed guard, so the flag is left unchanged
                // on this path.
                SdkChecks.isAndroid11OrLater() && !StoragePermissionUtils.hasStorageAccess() -> {
                    val requestCodeHandler = RequestCodeHandler(this, degrees)
                    CallbackDialog(this, requestDirectories = null, callback = requestCodeHandler).show()
                }
                else -> {
                    // Returning while isResumed is false drops any request that arrives before the
                    // flag is set back to true.
                    if (!isResumed) return
                    isResumed = false
                    val path = currentPath

                    when {
                        // With storage access on Android 11 and later, the rotation runs directly.
                        SdkChecks.isAndroid11OrLater() && StoragePermissionUtils.hasStorageAccess() -> {
                            rotateImageBy(degrees)
                        }

                        SdkChecks.isAndroid11OrLater() && !StoragePermissionUtils.hasStorageAccess() -> {
                            val pathRequestHandler = PathRequestHandler(this, path, degrees)
                            CallbackDialog(
                                this,
                                requestDirectories = null,
                                callback = pathRequestHandler
                            ).show()
                        }

                        SdkChecks.isAndroid11OrLater() && StorageUtils.needsSafAccess(
                            this,
                            PathUtils.getStorageRoot(path)
                        ) -> {
                            // The dialog only explains the failure; its button has nothing to retry here.
                            val retryAction: () -> Unit = {}
                            ModifyFailedDialog(this, retryAction).show()
                            // The flag is restored at once because nothing else runs after this
                            // dialog, so the next rotation request is not blocked.
                            isResumed = true
                        }

                        // Example: below Android 11, a non-private path where needsSafPermission
                        // is true requests permission first. A private path, or one that needs no
                        // permission, falls through to the direct rotation.
                        !isPrivate && (SdkChecks.isAndroid11OrLater() || StorageUtils.needsSafPermission(this, path)) -> {
                            val permissionHandler = PathPermissionHandler(this, path, degrees)
                            // The granted flag and URI from the request are passed unchanged to
                            // PathPermissionHandler.
                            requestPathPermission(path) { granted, uri -> permissionHandler.invoke(granted, uri) }
                        }

                        else -> {
                            rotateImageBy(degrees)
                        }
                    }
                }
            }
        }
    }
}
