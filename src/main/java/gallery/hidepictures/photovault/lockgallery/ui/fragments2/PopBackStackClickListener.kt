/*
 * Dialog click listener that pops the picker's activity back stack for any button. It skips the
 * pop when the activity is gone or its state is already saved, because popping then would throw.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.content.DialogInterface

class PopBackStackClickListener(val fragment: PickerFileFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.activity?.let {
            if (!it.supportFragmentManager.isStateSaved) {
                it.supportFragmentManager.popBackStack()
            }
        }
    }
}
