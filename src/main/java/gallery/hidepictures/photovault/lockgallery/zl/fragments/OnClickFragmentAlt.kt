package gallery.hidepictures.photovault.lockgallery.zl.fragments

import android.view.View
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateListFragmentCallback

/**
 * The bottom panel's "hide" button of the vault's folder list: takes the selected folders out of
 * the vault (PrivateListFragmentCallback's move kind: moveSelected, then the unlock confirm).
 * GUESS: that kind is built nowhere else, and this is the panel's only button without a handler.
 */
class OnClickFragmentAlt(private val fragment: PrivateListFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        PrivateListFragmentCallback(fragment, 1).invoke(v)
    }
}
