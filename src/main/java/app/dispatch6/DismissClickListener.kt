package app.dispatch6

import android.app.Dialog
import android.view.View
import me.selnotec.imaging.EventTracking
import me.selnotec.imaging.fragment.ColorPickerFragment

/**
 * A click listener shared by several screens; [target] is what it acts on and [kind] picks the
 * behaviour:
 * - 15: the cancel button of LanguageDialog: closes the dialog, keeping the language.
 * - 21: the area around SetWallpaperDialog's preview: closes the dialog.
 * - 28: the third tab (align right) of the text array panel ([ColorPickerFragment]).
 */
class DismissClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            15, 21 -> (target as Dialog).dismiss()
            28 -> {
                val fragment = target as ColorPickerFragment
                EventTracking.Logger2.logEvent("edit_array__edit_array_align_right")
                fragment.selectTab(2)
            }
            else -> throw IllegalStateException("DismissClickListener: no behaviour for kind $kind")
        }
    }
}
