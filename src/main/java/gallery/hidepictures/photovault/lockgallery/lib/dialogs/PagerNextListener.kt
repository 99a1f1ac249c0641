/*
 * Next button for a two-page pager: page 0 moves to page 1, and on any other page it clears
 * confirmed, dismisses the dialog and asks StorageAccessDialog for tree access.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.view.View
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.RtlViewPager
import kotlin.jvm.internal.Ref

class PagerNextListener(
    val pager: RtlViewPager,
    val confirmed: Ref.BooleanRef,
    val dialog: BaseDialog2,
    val callbacks: StorageAccessDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        val rtlViewPager = pager
        if (rtlViewPager.getCurrentItem() == 0) {
            rtlViewPager.setCurrentItem(1)
        } else {
            // Cleared before dismiss so that a dismiss listener reading this flag, such as
            // DialogDismissCleanup, does not report true.
            confirmed.element = false
            dialog.dismiss()
            callbacks.requestTreeAccess()
        }
    }
}
