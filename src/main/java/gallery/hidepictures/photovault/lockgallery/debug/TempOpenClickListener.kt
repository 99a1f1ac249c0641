/*
 * Mode 0 shows the same kind of snack bar as DebugActionClickListener3, but for 5000L and with
 * ValueSupplier(18) as its callback. Any other mode shows a bottom toast saying the temporary
 * enable succeeded.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import android.view.View
import gallery.hidepictures.photovault.lockgallery.R
import app.tasks2.ValueSupplier
import app.ui3.SnackBarView
import toast.showBottomToast

/** Temp-open click listeners in DebugFeatureFragment. */
internal class TempOpenClickListener(
    private val fragment: DebugFeatureFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Reuses the snack bar already in the decor view or creates one for the activity.
                val snackBar = fragment.requireActivity().window.decorView.findViewById<SnackBarView?>(R.id.snackBar)
                    ?: SnackBarView(fragment.requireActivity())
                snackBar.show(
                    fragment.activity,
                    String.format(fragment.requireActivity().getString(R.string.tab_update_for_top), "1"),
                    0,
                    5000L,
                    false,
                    ValueSupplier(18) as () -> Unit,
                )
            }
            else -> {
                showBottomToast(fragment.requireContext(), "临时开启成功")
            }
        }
    }
}
