package com.lanbetec.photo.puzzle

/** A dividing line of a collage layout, between two of its areas. */
interface Line {

    /** Which way a line runs, and so which way the pieces on its two sides are laid out. */
    enum class Direction {
        HORIZONTAL,
        VERTICAL,
    }

    fun direction(): Direction
}
