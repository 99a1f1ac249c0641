/*
 * Runnable that performs one deferred UI step on a fragment, chosen by caseId. Case 0 sets the
 * title text of an InputCurrentPatternFragment. Any other value works on a NewEmailFragment's
 * contentScroll, using containerLayout's top.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.ui.fragments2.InputCurrentPatternFragment
import base.BaseFragment
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding

class DelayedScrollTask(private val target: BaseFragment, private val caseId: Int) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                // The cast is unchecked, so caseId must match the fragment passed in, or a
                // ClassCastException is thrown.
                val fragment = target as InputCurrentPatternFragment
                (fragment.binding as FragmentPatternBinding).titleText.setText(fragment.getString(2131886486))
            }
            else -> {
                val fragment = target as NewEmailFragment
                val binding = fragment.binding
                // The binding can be null by the time the posted task runs, and the step is then
                // skipped.
                if (binding != null) {
                    val containerTop = binding.containerLayout.top
                    val contentScroll = binding.contentScroll
                    // The arguments are offsets from the current position: with scrollY 40 and a
                    // container top of 300 the second is 260, and the first is minus scrollX.
                    contentScroll.u(0 - contentScroll.scrollX, containerTop - contentScroll.scrollY, false)
                }
            }
        }
    }
}
