package app.palette

/** One colour swatch of a palette, as the callers of this package name it; the one [palette.PaletteModel]. */
typealias PaletteModel = palette.PaletteModel
