package utils

/** The status bar's height and colour; the one [statusbar.StatusBarUtils]. */
typealias StatusBarUtils = statusbar.StatusBarUtils
