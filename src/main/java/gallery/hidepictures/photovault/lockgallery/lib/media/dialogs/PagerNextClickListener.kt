/*
 * Advances the pager from page 0 to page 1. On any later page, it clears the shared flag,
 * dismisses the dialog and asks the helper to request tree access, so a listener holding the same
 * flag sees false.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.view.View
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.RtlViewPager
import kotlin.jvm.internal.Ref

class PagerNextClickListener(val pager: RtlViewPager, val flag: Ref.BooleanRef, val dialog: BaseDialog, val helper: PermissionDialogHelper) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (pager.currentItem == 0) {
            pager.currentItem = 1
        } else {
            flag.element = false
            dialog.dismiss()
            helper.requestTreeAccess()
        }
    }
}
