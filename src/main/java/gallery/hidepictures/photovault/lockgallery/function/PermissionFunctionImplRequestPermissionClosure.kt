/*
 * Handles the result of a two-step permission request made through a SlideUpdateListener. block
 * receives true only when both requests are granted. Any denial reports false to block, then opens
 * GuideOpenPermissionActivity, asks again, or finishes the screen, depending on
 * AdjustPreview.isGranted and stay.
 */
package gallery.hidepictures.photovault.lockgallery.function

import android.app.Activity
import android.content.Context

import permissions.AdjustPreview

import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils
import gallery.hidepictures.photovault.lockgallery.zl.activities.GuideOpenPermissionActivity

/**
 * handle is cast to Context and to Activity below, so it must be both, or those branches throw
 * ClassCastException.
 */
internal class PermissionFunctionImplRequestPermissionClosure(
    private val handle: SlideUpdateListener,
    private val block: (Boolean) -> Unit,
    private val where: String,
    private val stay: Boolean,
    private val sources: Int
) : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            // First permission granted, ask for the second one
            handle.handlePermission(1) {
                if (it) {
                    block.invoke(true)
                } else {
                    block.invoke(false)
                    // This checks permission 1, the second request; the first-request denial
                    // branch below checks 2 instead.
                    val granted = AdjustPreview.isGranted(handle, ActivityUtils.permissionCheck(1, handle as Context))
                    if (!granted) {
                        GuideOpenPermissionActivity.start(handle as Context, where, stay)
                    } else {
                        if (stay) {
                            // This asks again with the same arguments and block, so each repeated
                            // denial with stay true comes back through this closure.
                            handle.showPermissionRequest(sources, where, stay, block)
                        } else {
                            handle as Activity
                            handle.finish()
                        }
                    }
                }
            }
        } else {
            block.invoke(false)
            val granted = AdjustPreview.isGranted(handle, ActivityUtils.permissionCheck(2, handle as Context))
            if (!granted) {
                GuideOpenPermissionActivity.start(handle as Context, where, stay)
            } else {
                if (stay) {
                    handle.showPermissionRequest(sources, where, stay, block)
                } else {
                    handle as Activity
                    handle.finish()
                }
            }
        }
    }

}
