package uibean

/** A group of the junk cleaner's expandable list (type, name, items, selected size); the one [app.sizeselect.JunkCategory]. */
typealias JunkCategory = app.sizeselect.JunkCategory
