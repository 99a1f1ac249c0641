/*
 * Updates the pattern screen's status text from forwarded callbacks: onShown marks the pattern as
 * recorded and onHidden as not recorded, and both need the fragment's binding to be set.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding

class PatternStepCallback(val fragment: InputCurrentPatternFragment) : CallbackForwarder.ForwardCallbacks {
    override fun onShown() {
        (fragment.binding!! as FragmentPatternBinding).statusText.text = fragment.getString(R.string.pattern_recorded)
    }

    override fun onHidden() {
        (fragment.binding!! as FragmentPatternBinding).statusText.text = fragment.getString(R.string.pattern_not_recorded)
    }
}
