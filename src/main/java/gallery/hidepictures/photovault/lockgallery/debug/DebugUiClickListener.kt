/*
 * Handles clicks on the debug UI screen, opening one of several dialogs or pages chosen by the
 * constructor's action number. The options are a check dialog, an HD-ad dialog, a thanks dialog
 * built from a binding, or, for any other value, the collage result page built with an Editor
 * page.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.view.View
import app.actions.ClickHandler
import app.dialogs.DebugCheckDialog
import app.dialogs.ShowHdAdDialog
import app.dispatch.IndexedSupplier
import app.dispatch.StartupThunk
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultPage
import gallery.hidepictures.photovault.lockgallery.databinding.DialogThanksForCleanBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2

class DebugUiClickListener(
    val f: DebugUIFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Each lambda builds a new callback object every time it runs, rather than reusing
                // one.
                DebugCheckDialog(
                    f.requireActivity(),
                    { StartupThunk(15).invoke() },
                    { IndexedSupplier(11).invoke() }
                ).show()
            }

            1 -> {
                ShowHdAdDialog(
                    f.requireContext(),
                    true,
                    null,
                    { DebugUIFragmentCallback(f).invoke() }
                ).show()
            }

            2 -> {
                val act = f.requireActivity()
                // Skips the dialog when the activity is finishing or destroyed, since a window
                // cannot be shown for it then.
                if (!act.isDestroyed && !act.isFinishing) {
                    val binding = DialogThanksForCleanBinding.inflate(act.layoutInflater)
                    val dialog = BaseDialog2(act)
                    dialog.setDialogView(binding.root)
                    // The button's handler is given the dialog the button belongs to.
                    binding.button.setOnClickListener(
                        ClickHandler(
                            dialog,
                            6,
                        ),
                    )
                    dialog.show()
                }
            }

            else -> {
                CollageResultActivity.Launcher.start(f.requireActivity(), CollageResultPage.Editor(""))
            }
        }
    }
}
