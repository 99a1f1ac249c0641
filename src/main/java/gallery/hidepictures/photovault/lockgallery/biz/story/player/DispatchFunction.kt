/*
 * Implements a two-argument function whose behaviour is fixed by kind, so one class can serve
 * several call sites as a lambda. Kinds 0 and 1 return Unit. Kind 2 and the fallback branch act as
 * fold steps that take an accumulator and an element. Kind 3 hands its arguments to Bc_2.a.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.inmobi.media.Bc_2
import gallery.hidepictures.photovault.lockgallery.databinding.RecycleStoryFilterItemBinding
import kotlinx.coroutines.F0_2
import kotlinx.coroutines.x_2
class DispatchFunction(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(t: Any?, u: Any?): Any? {
        return when (kind) {
            0 -> {
                val holder = t as Fa.d_2.a_2
                // Any non-Boolean u leaves the view untouched. INVISIBLE rather than GONE keeps
                // the frame's space in the item layout.
                if (u is Boolean) {
                    val itemBinding = holder.binding as RecycleStoryFilterItemBinding
                    itemBinding.frameLayout.visibility = if (u) View.VISIBLE else View.INVISIBLE
                }
                Unit
            }
            1 -> {
                val loading = t as Boolean
                val uri = u as Uri
                Unit
            }
            2 -> {
                val result = t as Boolean
                val element = u as kotlin.coroutines.d_2.a_2
                // Once the accumulator is true it stays true, so a fold reports whether any
                // element is an x_2.
                result || element is x_2<*>
            }
            3 -> {
                Bc_2.a(t as Bundle, u as String)
            }
            else -> {
                val prev = t
                val element = u as kotlin.coroutines.d_2.a_2
                if (element is F0_2<*>) {
                    // A non-Int accumulator counts as 1: prev = null with an F0_2 element gives 2,
                    // and prev = 2 gives 3. Only prev = 0 returns the element itself. Elements
                    // that are not F0_2 pass prev through unchanged.
                    val count = prev as? Int ?: 1
                    if (count == 0) element else count + 1
                } else prev
            }
        }
    }
}
