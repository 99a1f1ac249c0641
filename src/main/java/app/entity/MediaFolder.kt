package app.entity

/** The one [app.model2.MediaFolder], under the name these callers import. */
typealias MediaFolder = app.model2.MediaFolder
