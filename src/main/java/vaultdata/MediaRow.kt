package vaultdata

/** The one [app.models.MediaRow], under the name these callers import. */
typealias MediaRow = app.models.MediaRow
