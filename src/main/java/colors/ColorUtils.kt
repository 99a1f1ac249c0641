package colors

/** A color resource of a context; the one [app.compat.ColorUtils]. */
typealias ColorUtils = app.compat.ColorUtils
