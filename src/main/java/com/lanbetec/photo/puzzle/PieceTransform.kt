/*
 * Composes the piece's recorded flips and rotations into one Android Matrix, each pivoting on the
 * centre of the piece's area.
 */
package com.lanbetec.photo.puzzle

import android.graphics.Matrix

class PieceTransform(var puzzlePiece: PuzzlePiece) {

    fun buildMatrix() : Matrix {
        val matrix = Matrix()

        // Steps are post-applied in list order, so later operations act on earlier results; other
        // operation types are skipped.
        operations.forEach {
            if (it is FlipVertical) {
                matrix.postScale(1f, -1f, puzzlePiece.area.centerX(), puzzlePiece.area.centerY())
            } else if (it is FlipHorizontal) {
                matrix.postScale(-1f, 1f, puzzlePiece.area.centerX(), puzzlePiece.area.centerY())
            } else if (it is Rotation) {
                matrix.postRotate(it.degrees, puzzlePiece.area.centerX(), puzzlePiece.area.centerY())
            }
        }

        return matrix
    }

    val operations = arrayListOf<PieceOperation>()
}
