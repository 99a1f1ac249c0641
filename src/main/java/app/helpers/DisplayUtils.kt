package app.helpers

/** Screen size and unit conversions; the one [app.display.DisplayUtils]. */
typealias DisplayUtils = app.display.DisplayUtils
