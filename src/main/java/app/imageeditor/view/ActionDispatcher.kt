/*
 * A two-argument function whose integer kind, fixed at construction, selects one of five
 * behaviours: a branch that casts a Float and a Boolean and returns Unit, an EditStep comparator,
 * a list payload binder, and two folding steps over coroutine context elements. Each branch casts
 * its Any arguments to the types it needs, so arguments of the wrong type for a kind throw
 * ClassCastException. Kind 3 and every higher kind return their accumulator, which lets an
 * instance serve as the operation passed to CoroutineContext.fold.
 */
package app.imageeditor.view

import app.list.ItemAdapter as ModelAdapter
import com.lanbetec.photoeditor.step.EditStep
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StorySortActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStorySortBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ThreadContextElement
import me.selnotec.imaging.view.ColorFunctionView
import threading.ThreadContextState

class ActionDispatcher(val kind: Int) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        when (kind) {
            0 -> {
                val value = p1 as Float
                val checked = p2 as Boolean
                ColorFunctionView.DEFAULT_INT
                return Unit
            }
            1 -> {
                val first = p1 as EditStep
                val second = p2 as EditStep
                // Orders steps by ascending index: index 2 against index 5 gives a negative
                // result, and equal indexes give 0.
                return first.index.compareTo(second.index)
            }
            2 -> {
                val holder = p1 as ModelAdapter.AdapterBinding
                val payload = p2
                StorySortActivity.DEFAULT_FLAG
                // Only this exact payload refreshes the label, which shows the 1-based position,
                // so modelPosition 0 displays "1"; any other payload leaves the row as it is.
                if (payload is String && payload == "key_story_position") {
                    val binding = holder.binding as ItemStorySortBinding
                    binding.label.text = (holder.modelPosition + 1).toString()
                }
                return Unit
            }
            3 -> {
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Copyable elements are added as the copy made for a child coroutine, so the child
                // does not share the parent's instance; other elements are added unchanged.
                return if (element is CopyableThreadContextElement<*>) {
                    context + element.copyForChild()
                } else {
                    context + element
                }
            }
            else -> {
                val state = p1 as ThreadContextState
                val element = p2 as CoroutineContext.Element

                // Stores the element's previous thread value together with the element
                if (element is ThreadContextElement<*>) {
                    // updateThreadContext installs the element's value on the current thread and
                    // returns the old one; values and elements are filled at the same index count,
                    // so the two arrays must have room for one more entry.
                    val oldValue = element.updateThreadContext(state.context)
                    val index = state.count
                    state.values[index] = oldValue
                    state.count = index + 1
                    @Suppress("UNCHECKED_CAST")
                    state.elements[index] = element as ThreadContextElement<Any?>
                }

                // Elements that are not ThreadContextElement leave the state untouched, and
                // returning the same state keeps the fold going.
                return state
            }
        }
    }
}
