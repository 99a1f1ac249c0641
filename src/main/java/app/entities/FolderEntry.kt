package app.entities

/** A medium's folder, file, recycle-bin time and favorite state; the one [app.model.MediaPathEntity]. */
typealias FolderEntry = app.model.MediaPathEntity
