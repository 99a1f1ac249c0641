/*
 * Resets each piece's filter in its own main-thread coroutine; the returned job ends once all of
 * them finish.
 */
package com.bramerel.edit.collage.collage

import androidx.lifecycle.LifecycleCoroutineScope
import com.lanbetec.photo.puzzle.PuzzlePiece
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun CollageLayout.cancelFilter(list: List<PuzzlePiece>, scope: LifecycleCoroutineScope) = scope.launch {
    val deferredPieces = mutableListOf<Job>()
    list.forEach { piece ->
        deferredPieces.add(scope.launch(Dispatchers.Main) { cancelFilterPiece(this@cancelFilter, piece) })
    }
    // The inner jobs are launched on scope rather than as children, so only this join makes the
    // outer job wait for them.
    deferredPieces.forEach { it.join() }
}
