/*
 * A closed set of events a list adapter reports: taps and long taps on directory and file items,
 * collage actions, and eight click events that carry no data. Because the set is closed, a when
 * over it can cover every case without an else branch.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

sealed class ListAction {

    /**
     * An object, so a single shared instance serves every use and compares by identity.
     */
    object EmptyAction : ListAction()
    data class ClickDirItem(val model: DirectoryItem) : ListAction()
    data class ClickFileItem(val model: MediaItem) : ListAction()
    data class ClickFileItemLong(val model: MediaItem) : ListAction()
    data class ClickCollageItem(val action: CollageAction) : ListAction()
    /**
     * Records whether the list was in grid layout when the long tap happened.
     */
    data class ClickDirItemLong(val model: DirectoryItem, val isGridLayout: Boolean) : ListAction()
    object ClickEmptyItemOne : ListAction()
    object ClickEmptyItemTwo : ListAction()
    object ClickEmptyItemThree : ListAction()
    object ClickEmptyItemFour : ListAction()
    object ClickEmptyItemFive : ListAction()
    object ClickEmptyItemSix : ListAction()
    object ClickEmptyItemSeven : ListAction()
    object ClickEmptyItemEight : ListAction()
}
