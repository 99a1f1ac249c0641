/*
 * Cuts a long, narrow bitmap into strips along its long side on a background thread, then redraws
 * the owning view once the strips exist. Construction starts the cutting at once, and ready turns
 * true on the main thread only after cutPiece returns. recycleTiles does nothing until then.
 * transformMatrix is separate: it returns a copy of a caller's matrix, enlarged slightly around
 * the piece's area unless the piece keeps its size.
 */
package com.lanbetec.photo.puzzle

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

class PuzzlePieceTile(
    val bitmap: Bitmap,
    val view: View,
    var puzzlePiece: PuzzlePiece
) {
    /**
     * Set on the main thread after the background cut finishes; recycleTiles checks it so the
     * strip list is not freed while it is still being built.
     */
    private var ready = false
    private val wholeTile = TileInfo(Rect(0, 0, bitmap.width, bitmap.height), bitmap)
    private val tiles: MutableList<TileInfo> = ArrayList()
    private val matrix = Matrix()
    private val portrait: Boolean = bitmap.width < bitmap.height
    private val resultMatrix = Matrix()


    /**
     * Read once at construction, so assigning a new puzzlePiece later does not change it.
     */
    private var keepSize = puzzlePiece.keepSize

    init {
        MainScope().launch {
            withContext(Dispatchers.IO) {
                cutPiece()
            }
            ready = true
            view.invalidate()
        }
    }

    fun recycleTiles() {
        if (ready) {
            for (t in tiles) {
                t.bitmap.recycle()
            }
            tiles.clear()
        }
    }

    fun transformMatrix(matrix: Matrix): Matrix {
        // The same resultMatrix instance is returned on every call, so a later call overwrites the
        // matrix an earlier caller still holds.
        resultMatrix.set(matrix)

        if (!keepSize) {
            resultMatrix.postScale(1.005f, 1.005f, puzzlePiece.area.centerX(), puzzlePiece.area.centerY())
        }

        return resultMatrix
    }

    // Splits an elongated bitmap into strips along its long side.
    private fun cutPiece() {
        val longSide = max(bitmap.width, bitmap.height)
        val shortSide = min(bitmap.width, bitmap.height)

        // The integer division happens before the float conversion, so a 1000x300 bitmap gives
        // rate 3, not 3.33.
        val rate = (longSide / shortSide).toFloat()
        // One strip for each 2.5 of aspect, rounded: rate 5 gives 2 and rate 7 gives 3 (2.8 rounds
        // up). A result under 2 leaves the bitmap uncut.
        val tileCount = Math.rint((rate / 2.5f).toDouble()).toFloat().toInt()
        if (tileCount < 2) {
            return
        }

        // The last strip runs to the bitmap edge to absorb the remainder. For example, 1000 long
        // with 3 tiles gives strips of 333, 333 and 334.
        val length = longSide / tileCount

        var begin: Int
        var end: Int

        var r: Rect
        for (i in 0 until tileCount) {
            if (portrait) {
                end = if (i + 1 == tileCount) bitmap.height else (i + 1) * length
                begin = i * length
                r = Rect(0, begin, bitmap.width, end)
                tiles.add(
                    TileInfo(
                        r, Bitmap.createBitmap(
                            bitmap, 0, begin, bitmap.width,
                            r.height()
                        )
                    )
                )
            } else {
                end = if (i + 1 == tileCount) bitmap.width else (i + 1) * length
                begin = i * length
                r = Rect(begin, 0, end, bitmap.height)
                tiles.add(
                    TileInfo(
                        r, Bitmap.createBitmap(
                            bitmap, begin, 0, r.width(),
                            bitmap.height
                        )
                    )
                )
            }
        }
    }

    data class TileInfo(
        val rect: Rect,
        val bitmap: Bitmap
    )

}
