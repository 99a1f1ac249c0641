/*
 * A two-argument function that, for kind 0, casts an Int and a Boolean and returns Unit, and for
 * any other kind joins coroutine context elements into a comma-separated string.
 */
package app.imageeditor.view

import kotlin.coroutines.CoroutineContext
import me.selnotec.imaging.view.ColorView

class FoldAction(val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> {
                val color = p1 as Int
                val checked = p2 as Boolean
                ColorView.DEFAULT_INT
                return Unit
            }
            else -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // An empty accumulator starts the list: "" then A gives "A", and then B gives "A,
                // B".
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
        }
    }
}
