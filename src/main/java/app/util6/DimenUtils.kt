package app.util6

/** Sizes from dimension resources; the one [app.util.DimenUtils]. */
typealias DimenUtils = app.util.DimenUtils
