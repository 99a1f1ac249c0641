/*
 * Copies each gesture state change onto the collage layout. The zoom sets a line width that
 * shrinks as the user zooms in, and the state's matrix becomes the puzzle view's transform and
 * maps its bounds into transformedBounds.
 */
package com.bramerel.edit.collage.collage

import android.graphics.Matrix
import android.graphics.RectF
import com.alexvasilkov.gestures.GestureController
import com.alexvasilkov.gestures.State

class CollageGestureListener(val layout: CollageLayout) : GestureController.OnStateChangeListener
{
    // A reset is handled the same way as a change, using the new state.
    override fun onStateReset(oldState: State, newState: State) = onStateChanged(newState)

    override fun onStateChanged(state: State) {
        // Writes the state's transform into the shared tempMatrix, which is reused below instead
        // of allocating a new matrix.
        state.get(layout.tempMatrix)
        layout.gestureState.set(state)
        val scale = state.zoom
        var compatScale: Float
        // Scale is clamped to [minZoom, maxZoom] before dividing, so line width stays bounded;
        // with default 4 and scale 2 the width becomes 2.
        if (scale < layout.minZoom) {
            compatScale = layout.minZoom
        }
        else if(scale > layout.maxZoom)
        {
            compatScale = layout.maxZoom
        }
        else
        {
            compatScale = scale
        }
        // toInt truncates, so 4 divided by 3 gives 1.
        val compatLineWidth: Int = (layout.defaultLineWidth / compatScale).toInt()
        layout.setAreaLineWidth(compatLineWidth)
        val image = layout.binding.puzzleView
        val matr: Matrix = layout.tempMatrix
        image.transformMatrix.set(matr)
        val targetRect: RectF = image.transformedBounds
        // The bounds are copied first and then mapped in place, so transformedBounds follows the
        // current matrix.
        targetRect.set(image.bounds)
        matr.mapRect(targetRect)
    }
}
