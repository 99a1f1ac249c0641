/*
 * Stores a number for the checked button in owner.selectedOption: move 2, copy 3, shortcut 4,
 * widget 5 and button 6, while any other id falls back to 3, the same as copy.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.widget.RadioGroup
import gallery.hidepictures.photovault.lockgallery.R

class SortRadioListener(
  val owner: AdPlaylist
) : RadioGroup.OnCheckedChangeListener {
  override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
    owner.selectedOption = when (checkedId) {
      R.id.moveBtn -> 2
      R.id.copyBtn -> 3
      R.id.shortcutBtn -> 4
      R.id.widgetBtn -> 5
      R.id.buttonBtn -> 6
      else -> 3
    }
  }
}
