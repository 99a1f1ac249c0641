package me.selnotec.imaging.mode

/** One colour of a colour list, and whether it is the picked one. */
data class ColorModel(
    var color: Int,
    var selected: Boolean = false,
)
