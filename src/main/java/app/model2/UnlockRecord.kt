package app.model2

/** A favorite row (path, file name, folder); the one [app.gallery.model.Favorite]. */
typealias UnlockRecord = app.gallery.model.Favorite
