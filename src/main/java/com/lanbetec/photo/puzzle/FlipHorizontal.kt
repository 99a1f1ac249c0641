package com.lanbetec.photo.puzzle

/** Mirrors the picture left to right. */
object FlipHorizontal : PieceOperation {
    override fun toString(): String = "FlipHorizontal"
}
