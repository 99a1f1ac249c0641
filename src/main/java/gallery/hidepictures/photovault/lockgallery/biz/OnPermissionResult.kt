/*
 * Handles a permission result: when granted, folder deletion restarts with false as the first
 * argument and a FlagSetterCallback around onDone as its completion; a denial does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import app.gallery.model.FolderItem
class OnPermissionResult(
    val helper: DeleteHelper, val items: List<FolderItem>, val firstList: ArrayList<String>, val secondList: ArrayList<String>, val onDone: of.Callback?
) : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            val safeCallback = FlagSetterCallback(onDone, false)
            // With no onDone the wrapper is invoked right away as well as handed on for
            // completion.
            if (onDone == null) {
                safeCallback.invoke()
            }
            helper.launchDeleteFolders(false, items, firstList, secondList, safeCallback::invoke)
        }
    }

}
