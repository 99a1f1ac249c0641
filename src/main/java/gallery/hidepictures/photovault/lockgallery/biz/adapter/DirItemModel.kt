package gallery.hidepictures.photovault.lockgallery.biz.adapter

/**
 * The folder model of the list adapter under the name the folder view holders use: every folder
 * cell and row is a [DirectoryModel] (DirectoryItem, DirectoryItemAlt or DirectoryItemPlain).
 */
typealias DirItemModel = DirectoryModel
