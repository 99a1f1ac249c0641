/*
 * Pops the host activity's back stack when a dialog button is clicked.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import android.content.DialogInterface

class PopBackStackClickListener(val fragment: PickerFileFragment): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // The click is ignored when the fragment is detached or after state is saved, where
        // popping would throw.
        if (fragment.activity != null && !fragment.activity!!.supportFragmentManager.isStateSaved)
            fragment.activity!!.supportFragmentManager.popBackStack()
    }
}
