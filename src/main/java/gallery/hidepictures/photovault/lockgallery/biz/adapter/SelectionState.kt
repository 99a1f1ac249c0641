package gallery.hidepictures.photovault.lockgallery.biz.adapter

/**
 * Base of the folder models of the list adapter, a [FlagHolder] as the adapter's selection toggles
 * it: [enabled] says whether the row is selected, and [checkable] whether it shows a check mark in
 * selection mode (only the grid cell turns it on).
 */
abstract class SelectionState(enabled: Boolean) : FlagHolder(enabled) {

    open val checkable: Boolean = false
}
