/*
 * Applies the first filter of each listed piece to the layout, each in its own main-thread
 * coroutine of the lifecycle scope, and suspends until all have finished.
 */
package com.bramerel.edit.collage.collage

import androidx.lifecycle.LifecycleCoroutineScope
import com.lanbetec.photo.puzzle.PuzzlePiece
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class CollageLayoutCancelFilterClosure(
    private val list: List<PuzzlePiece?>,
    private val scope: LifecycleCoroutineScope,
    private val layout: CollageLayout
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Restore every piece's persisted filter on the main thread, then wait for all of them
        val handles = mutableListOf<Deferred<*>>()
        list.forEach { piece ->
            handles.add(
                scope.async(Dispatchers.Main) {
                    // A null entry fails its coroutine here with NullPointerException, and the
                    // matching await below rethrows it.
                    CollageLayout.updateFilter(layout, piece!!, piece.filters.first as FilterProperty)
                }
            )
        }
        // Awaiting only after every launch lets the updates run concurrently; results are awaited
        // in list order.
        handles.forEach {
            it.await()
        }
    }
}
