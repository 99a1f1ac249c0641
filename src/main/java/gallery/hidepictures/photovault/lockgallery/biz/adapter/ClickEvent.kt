/*
 * Lists the clicks a media or folder screen reports to an AdapterDelegate's onClick. Item events
 * carry the clicked model, and the folder long press also carries the layout mode. Toolbar actions
 * are single objects with no data.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

sealed class ClickEvent {
    data class ClickDirItem(val model: DirectoryModel) : ClickEvent()
    data class ClickDirItemLong(val model: DirectoryModel, val isGridLayout:Boolean) : ClickEvent()
    data class ClickFileItem(val model: MediaItem2) : ClickEvent()
    data class ClickFileItemLong(val model: MediaItem2) : ClickEvent()
    data class ClickCollageItem(val action: MediaAction) : ClickEvent()
    object ClickNone : ClickEvent()

    object ClickSelectAll : ClickEvent()
    object ClickCancel : ClickEvent()
    object ClickBack : ClickEvent()
    object ClickSettings : ClickEvent()
    object ClickShare : ClickEvent()
    object ClickDelete : ClickEvent()
    object ClickStoryOff:ClickEvent()
    object ClickRecycleBin:ClickEvent()
}
