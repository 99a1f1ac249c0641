package app.utils

/** Sizes from dimension resources; the one [app.util.DimenUtils]. */
typealias DimenUtils = app.util.DimenUtils
