package me.selnotec.imaging.view.image.erase

/** What a stroke on the erase view does: nothing, erase, or paint the erased colour back. */
enum class OptionType {
    NONE,
    ERASE,
    SMEAR_COLOR,
}
