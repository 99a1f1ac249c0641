package com.lanbetec.photo.puzzle

/** Turns the picture by [degrees], clockwise. */
data class Rotation(val degrees: Float) : PieceOperation
