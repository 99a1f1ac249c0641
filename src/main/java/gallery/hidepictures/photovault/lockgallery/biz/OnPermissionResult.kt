package gallery.hidepictures.photovault.lockgallery.biz

import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
class OnPermissionResult(
    val helper: DeleteHelper, val items: List<ThumbnailItem>, val firstList: ArrayList<ThumbnailItem>, val secondList: ArrayList<ThumbnailItem>, val onDone: (() -> Unit)?
) : (Boolean) -> Unit {

    override fun invoke(isGranted: Boolean) {
        if (isGranted) {
            val safeCallback = FlagSetterCallback(onDone, false)
            // With no onDone, the wrapper is invoked once before deleting. A denied permission
            // does nothing.
            if (onDone == null) {
                safeCallback.invoke()
            }
            helper.deleteFolders(false, items, firstList, secondList, safeCallback)
        }
    }

}
