package entities

/** A folder of the private vault; the one [app.gallery.model.PrivateFolder]. */
typealias PrivateFolder = app.gallery.model.PrivateFolder
