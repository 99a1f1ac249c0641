/*
 * Creates one of two objects on demand, chosen by kind, and can be passed wherever a () -> Any? is
 * expected. Kind 0 inflates the drag-sort guide layout into the DragSortGuideView target,
 * attaching it, and returns the binding. Any other kind returns an IMGViewModel for the
 * ColorFragment target.
 */
package app.email

import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutDragSortGuideBinding
import gallery.hidepictures.photovault.lockgallery.zl.views.DragSortGuideView
import me.selnotec.imaging.fragment.ColorFragment
import me.selnotec.imaging.viewmodel.IMGViewModel

class DeferredCreator(
    val target: Any,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                LayoutInflater.from((target as DragSortGuideView).context).let {
                    LayoutDragSortGuideBinding.inflate(
                        it,
                        target as DragSortGuideView,
                        true
                    )
                }
            }
            else -> {
                // Scoping to the activity's viewModelStore makes every fragment of that activity
                // share one IMGViewModel; the target must be a ColorFragment or the cast throws.
                ViewModelProvider((target as ColorFragment).requireActivity().viewModelStore, ViewModelProvider.NewInstanceFactory())
                    .get(IMGViewModel::class.java)
            }
        }
    }
}
