package gallery.hidepictures.photovault.lockgallery.zl.fragments

import android.view.View
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListPopupClickListener

/**
 * The bottom panel's "single select" button of the vault's folder list (clicks at most one per
 * 600 ms): opens the selection's options popup, whose first entry is offered only while a single
 * folder is selected. GUESS: PrivateListPopupClickListener is built nowhere else.
 */
class SelectAllDelayed(private val fragment: PrivateListFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        PrivateListPopupClickListener(fragment).onClick(view)
    }
}
