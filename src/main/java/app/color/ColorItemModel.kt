package app.color

/**
 * One swatch of a colour strip: the colour and whether it is the chosen one.
 */
data class ColorItemModel(
    var color: Int,
    var selected: Boolean = false
)
