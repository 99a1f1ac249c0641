package gallery.hidepictures.photovault.lockgallery.lib.mm.activities

/**
 * The permission requests a screen answers (ZLBaseActivity implements it): requestPermission asks
 * for the runtime permission of the given id and hands the answer to callback; checkStorageAccess
 * checks storage access for id at the place named by where.
 */
interface CropEntranceAnimatorListener {
    fun checkStorageAccess(id: Int, where: String, showRationale: Boolean, block: (Boolean) -> Unit)

    fun requestPermission(id: Int, callback: (Boolean) -> Unit)
}
