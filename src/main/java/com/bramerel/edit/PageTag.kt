package com.bramerel.edit

/** The tool a collage result opens the editor with (or the plain photo edit). */
enum class PageTag {
    COLLAGE_EDIT_PHOTO,
    COLLAGE_RESULT_FILTER,
    COLLAGE_RESULT_ADJUST,
    COLLAGE_RESULT_TEXT,
}
