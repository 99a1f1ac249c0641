package com.bramerel.edit

/**
 * The screen the editor was opened from; it decides where the edited photo goes back to. R1, R2
 * and R3 are the three entries of the collage result screen.
 */
enum class PageType {
    HOME,
    DETAIL,
    PRIVATE,
    FILE_SELECT,
    R1,
    R2,
    R3,
}
