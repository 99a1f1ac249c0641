/*
 * Routes two untyped arguments to a behavior chosen by arity. The branches join coroutine context
 * elements into a comma-separated string, show or hide a story filter item's selection frame, and
 * fold a flag that records whether any context element is a CopyableThreadContextElement.
 */
package app.dispatch

import android.view.View
import app.list.ItemAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.RecycleStoryFilterItemBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import me.selnotec.imaging.view.ColorView

public class BiActionInvoker(
  val arity: Int,
) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? = when (this.arity) {
    0 -> {
      val currentSelectPosition = p1 as Int
      val showDefault = p2 as Boolean
      val oldColor = ColorView.DEFAULT_INT
      Unit
    }
    1 -> {
      val acc = p1 as String
      val element = p2 as CoroutineContext.Element
      // Works as a fold step: starting from an empty string, elements A and then B produce "A, B"
      // with no leading comma.
      if (acc.isEmpty()) element.toString() else "$acc, $element"
    }
    2 -> {
      val newColor = p1 as Int
      val oldColor = p2 as Int
      Unit
    }
    3 -> {
      val binding = p1 as ItemAdapter.AdapterBinding
      val model = p2
      if (model is Boolean) {
        val ivFilterSelected = (binding.binding as RecycleStoryFilterItemBinding).frameLayout
        // Only Boolean models change the frame. true shows it, and false hides it while keeping
        // its layout space.
        ivFilterSelected.visibility = if (!model) View.INVISIBLE else View.VISIBLE
      }
      Unit
    }
    else -> {
      val cause = p1 as Boolean
      val it = p2 as CoroutineContext.Element
      // Keeps the result true once any element is a CopyableThreadContextElement.
      cause || it is CopyableThreadContextElement<*>
    }
  }
}
