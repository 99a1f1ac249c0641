package palette

/** One colour swatch of a palette: its colour (ARGB) and whether it is the checked one. */
data class PaletteModel @JvmOverloads constructor(
    var color: Int,
    var checked: Boolean = false
)
