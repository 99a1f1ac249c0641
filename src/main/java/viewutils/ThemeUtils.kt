package viewutils

/** The one [ui.ThemeUtils], under the name these callers import. */
typealias ThemeUtils = ui.ThemeUtils
