package uibean

/**
 * One row of a junk group (a junk file or folder, or an app's cache with its files): the one
 * [app.sizeselect.JunkNode], under the name these callers import.
 */
typealias JunkEntry = app.sizeselect.JunkNode
