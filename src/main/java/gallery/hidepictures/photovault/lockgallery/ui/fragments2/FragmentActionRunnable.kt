/*
 * Runs one of two deferred UI updates, chosen by position. With 0, it scrolls a NewEmailFragment
 * so its email input sits at the top of the scroll view; any other value refreshes a
 * PatternFragment's title, hint state and, in password mode, its status text.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.ac.be.view.textview.GestureChangeTextView
import base.BaseFragment
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPatternBinding

class FragmentActionRunnable(val fragment: BaseFragment, val position: Int) : Runnable {
    override fun run() {
        when (position) {
            0 -> (fragment as NewEmailFragment).binding?.let { binding ->
                val inputTop = binding.emailInput.top
                val scrollView = binding.scrollView
                // Each offset is the target minus the current scroll. With inputTop 400 and
                // scrollY 150, the view scrolls 250 down, and any horizontal scroll returns to 0.
                val xOffset = 0 - scrollView.scrollX
                val yOffset = inputTop - scrollView.scrollY
                scrollView.smoothScrollBy(xOffset, yOffset)
            }
            else -> {
                val patternFragment = fragment as PatternFragment
                val pinTitle: GestureChangeTextView = (patternFragment.binding!! as FragmentPatternBinding).pinTitle
                patternFragment.updateTitleText(pinTitle, true)
                patternFragment.showHintState()
                
                if (patternFragment.isPasswordMode()) {
                    (patternFragment.binding!! as FragmentPatternBinding).statusText.text = 
                        patternFragment.getString(2131887360)
                }
            }
        }
    }
}
