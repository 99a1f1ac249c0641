/*
 * Supplies a value on demand: kind 0 inflates a DialogDebugBinding with DebugActivity's inflater
 * and returns it, and any other kind shows a short toast in DebugUIFragment's context and returns
 * Unit.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.widget.Toast
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDebugBinding

class DebugSupplier(
    val target: Any,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                DialogDebugBinding.inflate((target as DebugActivity).layoutInflater)
            }

            else -> {
                Toast.makeText((target as DebugUIFragment).requireContext(), "点击了 Retry", Toast.LENGTH_SHORT).show()
                Unit
            }
        }
    }
}
