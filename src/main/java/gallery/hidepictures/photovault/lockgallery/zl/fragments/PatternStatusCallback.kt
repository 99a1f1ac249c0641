/*
 * Both methods write a fixed string resource into hintText. Each casts the fragment's binding
 * without checking, so the binding must be a FragmentPatternBinding.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPatternFragment
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding

/** Sets the pattern screen's hint when a pattern is detected or cleared. */
class PatternStatusCallback(private val fragment: InputCurrentPatternFragment) {
    fun onPatternDetected() {
        (fragment.binding as FragmentPatternBinding).hintText.setText(fragment.getString(2131887444))
    }

    fun onPatternCleared() {
        (fragment.binding as FragmentPatternBinding).hintText.setText(fragment.getString(2131886926))
    }
}
