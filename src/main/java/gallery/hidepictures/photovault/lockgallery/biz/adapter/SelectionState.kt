package gallery.hidepictures.photovault.lockgallery.biz.adapter

/**
 * Base of the folder models of the list adapter: [enabled] says whether the row takes clicks, and
 * [checkable] whether it shows a check mark in selection mode (only the grid cell turns it on).
 */
abstract class SelectionState(var enabled: Boolean) {

    open val checkable: Boolean = false
}
