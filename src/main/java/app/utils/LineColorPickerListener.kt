package app.utils

/**
 * Told when the user picks another swatch of a line color picker.
 */
interface LineColorPickerListener {
    /** [index] is the picked swatch's position in the row and [color] its ARGB color. */
    fun colorChanged(index: Int, color: Int)
}
