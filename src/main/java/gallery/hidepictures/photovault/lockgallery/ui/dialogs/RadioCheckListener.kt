/*
 * Turns a radio group's checked id into an index from 0 to 2 and writes it into a shared
 * Ref.IntRef, where the caller reads the latest choice; unlisted ids give 0.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import android.widget.RadioGroup
import kotlin.jvm.internal.Ref

class RadioCheckListener(
    val selectedIndex: Ref.IntRef
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        _rdGroup: RadioGroup,
        checkedId: Int
    ) {
        val index = when (checkedId) {
            2131363571 -> 0; 2131363572 -> 1; 2131363570 -> 2; else -> 0
        }
        selectedIndex.element = index
    }
}
