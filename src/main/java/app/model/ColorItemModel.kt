package app.model

/** One swatch of a colour strip, as the callers of this package name it; the one [app.color.ColorItemModel]. */
typealias ColorItemModel = app.color.ColorItemModel
