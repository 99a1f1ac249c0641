package listutils

/** The one [app.helpers.ListSplitter], under the name these callers import. */
typealias ListSplitter = app.helpers.ListSplitter
