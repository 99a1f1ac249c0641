package common

import me.selnotec.imaging.ColorPickerCallback

/** The text panel's picked-colour callback (ColorPickerCallback), as ActionDispatcher case 19 names it. */
internal typealias ColorPickRelay = ColorPickerCallback
