package pages

/** The one [com.bramerel.edit.PageType], under the name these callers import. */
typealias PageType = com.bramerel.edit.PageType
