package touch

import android.view.MotionEvent
import android.view.View
import app.drag.DragTouchListener

/**
 * The touch listener of a list row showing [item]: when a sideways drag starts on the row (see
 * [DragTouchListener]), [callback] hears it with the item. No touch is consumed.
 */
class SwipeTouchListener<T : Any>(private val item: T) : View.OnTouchListener {

    var callback: ItemTouchCallback<T>? = null

    private val drag = DragTouchListener(item).also { listener ->
        listener.onStartDrag = { callback?.onDragStart(item) }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean = drag.onTouch(view, event)
}
