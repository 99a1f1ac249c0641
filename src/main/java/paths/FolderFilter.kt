package paths

/** The one [app.util5.FolderFilter], under the name these callers import. */
typealias FolderFilter = app.util5.FolderFilter
