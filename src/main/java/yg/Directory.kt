package yg

/** The one [app.gallery.model.Directory], under the name these callers import. */
typealias Directory = app.gallery.model.Directory
