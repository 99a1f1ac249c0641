package touch

/** Told by a [SwipeTouchListener] that a drag starts on the row showing [item]. */
interface ItemTouchCallback<T> {
    fun onDragStart(item: T)
}
