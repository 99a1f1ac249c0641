package app.views

/** Screen size and unit conversions; the one [app.display.DisplayUtils]. */
typealias SizeUtils = app.display.DisplayUtils
