package folders

/** A folder row of the gallery (path, cover, name, counts, dates); the one [app.gallery.model.FolderItem]. */
typealias FolderItem = app.gallery.model.FolderItem
