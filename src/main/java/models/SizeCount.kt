package models

/** The one [app.gallery.model.SizeCount], under the name these callers import. */
typealias SizeCount = app.gallery.model.SizeCount
