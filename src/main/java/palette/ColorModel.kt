package palette

/** The one [me.selnotec.imaging.mode.ColorModel], under the name these callers import. */
typealias ColorModel = me.selnotec.imaging.mode.ColorModel
