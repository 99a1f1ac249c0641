/*
 * A TextWatcher whose mode decides what afterTextChanged does. Mode 0 hides firstOptionText of a
 * select-storage binding, the same as ErrorHidingTextWatcher. Any other mode reads editText9 of
 * the debug fragment binding and stores its value as an int in PreferenceStore. target must match
 * the binding type that the mode expects, or the cast throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSelectStorageBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import prefs.PreferenceStore

class SwitchableTextWatcher (

    val target: ViewBinding,

    val mode: Int
) : TextWatcher {

    private fun notifyBefore(start: Int, before: Int, count: Int, s: CharSequence) {

    }

    private fun notifyChanged(start: Int, before: Int, count: Int, s: CharSequence) {

    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        // No implementation needed

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    private fun notifyAfter(start: Int, before: Int, count: Int, s: CharSequence) {

    }

    private fun notifyDone(start: Int, before: Int, count: Int, s: CharSequence) {

    }

    override fun afterTextChanged(editable: Editable?) {

        when (mode) {

            0 -> {

                val viewBinding = target as DialogSelectStorageBinding

                // Only an already INVISIBLE view returns early, so VISIBLE and GONE both become
                // INVISIBLE.
                if (viewBinding.firstOptionText.visibility != View.VISIBLE && viewBinding.firstOptionText.visibility == View.INVISIBLE) return

                viewBinding.firstOptionText.visibility = View.INVISIBLE
            }

            else -> {

                val editable2 = (target as FragmentFeatureDebugBinding).editText9.text.toString()

                // An empty field stores nothing, so the previously saved value stays.
                if (editable2.length > 0) {

                    // For example, "12" stores 12, while "-5" or "abc" stores 0. A number beyond
                    // the Int range also parses to null and stores 0.
                    val child1 = editable2.toIntOrNull()

                    // 非数字或负数时按 0 保存
                    val child1Result = if (child1 != null && child1 >= 0) child1 else 0

                    // The value comes first and the key second.
                    PreferenceStore.putInt(child1Result, "debug_fake_restore_storage_full_sd_mb")

                    return
                }
            }
        }

    }
}
