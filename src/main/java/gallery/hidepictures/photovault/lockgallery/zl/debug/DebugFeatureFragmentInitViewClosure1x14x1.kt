/*
 * Dismisses the captured dialog on each call and ignores the Boolean argument.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import android.app.AlertDialog

internal class DebugFeatureFragmentInitViewClosure1x14x1(private val dialog: AlertDialog) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = dialog.dismiss()
}
