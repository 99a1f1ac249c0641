package gallery.hidepictures.photovault.lockgallery.biz.adapter

/**
 * The folder cell of the grid layout under the name the folder-list states and the search filter
 * use: the rows a folder list can select in grid mode are [DirectoryItem]s.
 */
typealias SelectableMediaItem = DirectoryItem

/**
 * The folder row of the list layout under the name the search filter uses; see
 * [SelectableMediaItem] for the grid cell.
 */
typealias SelectableDirectoryItem = DirectoryItemAlt
