package me.selnotec.imaging.utils

/** The in-memory fonts (the default and empty font, the categories), as the view models name them: [FontManager]. */
typealias FontStore = FontManager
