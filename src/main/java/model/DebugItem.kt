package model

/** The one [app.files.model.DebugItem], under the name these callers import. */
typealias DebugItem = app.files.model.DebugItem
