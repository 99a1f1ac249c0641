package com.lanbetec.photoeditor.croprotateperspective.crop.model

/** The side of the crop frame that a touch grabbed; NONE when the touch hit no side. */
enum class Edge {
    NONE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
}
