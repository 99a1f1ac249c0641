/*
 * Reacts to debug switches by kind. Kind 0 stores an A/B test type in MediaDatabase's preferences.
 * Other kinds drive select-all in DebugFileBrowserFragment by adding every listed file's absolute
 * path or clearing the selection.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.widget.CompoundButton
import app.deferred.MediaDatabase

class DebugSwitchListener2(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> {
                if (isChecked) {
                    // Only switching on stores A/B test type 0 (as DebugActivity's first radio
                    // button does); switching off leaves the stored type as it is.
                    MediaDatabase.getInstance(target as DebugActivity).prefs.edit().putInt("DEBUG_ABTEST_TYPE", 0).apply()
                }
            }

            else -> {
                val fragment = target as DebugFileBrowserFragment
                // Changes made while suppressCheckListener is true are ignored.
                if (!fragment.suppressCheckListener) {
                    val selectedPaths = fragment.selectedPaths
                    if (isChecked) {
                        // Checking adds the paths of all current list entries and then refreshes
                        // the selection bar.
                        fragment.listEntries.forEach {
                            selectedPaths.add(it.file.absolutePath)
                        }
                        fragment.updateSelectionBar()
                    } else {
                        // Unchecking drops every selected path, including any that is not in the
                        // current list.
                        selectedPaths.clear()
                        fragment.clearSelection()
                    }
                }
            }
        }
    }
}
