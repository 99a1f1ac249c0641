/*
 * The toolbar's more-menu action simply calls unlock with true.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

internal suspend fun PrivateListFileFragment.showToolbarMoreMenu() {
    unlock(true)
}
