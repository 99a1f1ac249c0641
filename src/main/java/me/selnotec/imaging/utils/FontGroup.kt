package me.selnotec.imaging.utils

/** A named group of fonts, as the font list loader names it: the same as [FontCategory]. */
typealias FontGroup = FontCategory
