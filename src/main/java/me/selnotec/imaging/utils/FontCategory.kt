package me.selnotec.imaging.utils

/** A named group of fonts in the font picker ("All" first, then one per kind). */
data class FontCategory(
    val name: String,
    val fonts: List<FontItem>,
)
