/*
 * Writes the column count for the checked radio button, from 2 to 6, into the dialog's columns;
 * any other id falls back to 3.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.widget.RadioGroup
import gallery.hidepictures.photovault.lockgallery.R

class SortOrderCheckedListener(
         private val dialog: ChangeColumnsDialog) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(radioGroup: RadioGroup, i: Int) {
        dialog.columns = when (i) {
            R.id.column_option_2 -> 2
            R.id.column_option_3 -> 3
            R.id.column_option_4 -> 4
            R.id.column_option_5 -> 5
            R.id.column_option_6 -> 6
            else -> 3
        }

    }

}
