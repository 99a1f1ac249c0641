/*
 * Sets the pattern screen's status text to one of two strings, depending on whether the forwarded
 * callback reports hidden or shown.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding

class PatternHintCallback(val fragment: PatternFragment) : CallbackForwarder.ForwardCallbacks {
    /**
     * Each handler replaces the whole status text, and both require the binding to be a
     * `FragmentPatternBinding`.
     */
    override fun onHidden() {
        val fragment = fragment
        val binding = fragment.binding as FragmentPatternBinding
        val text = fragment.getString(2131887360)
        binding.statusText.setText(text)
    }
    override fun onShown() {
        val fragment = fragment
        val binding = fragment.binding as FragmentPatternBinding
        val text = fragment.getString(2131887119)
        binding.statusText.setText(text)
    }

}
