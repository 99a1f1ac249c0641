package com.lanbetec.photo.puzzle

/** Mirrors the picture top to bottom. */
object FlipVertical : PieceOperation {
    override fun toString(): String = "FlipVertical"
}
