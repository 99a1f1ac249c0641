/*
 * Runs deferred UI work against a fragment, chosen by action. With 0, it sizes a
 * NewEmailFragment's setButton from its button; any other value opens a
 * SetSecurityQuestionFragment's question popup. Each branch first checks that the binding exists
 * and the view is alive, so a run arriving after the view is gone does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import base.BaseFragment

class ExecutorHolder(val entry: BaseFragment, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val fragment = entry as NewEmailFragment
                if (fragment.binding != null && fragment.isViewAlive()) {
                    val buttonWidth = fragment.binding!!.button.width

                    // A width of 0 means button has not been measured yet, so nothing is resized.
                    // For example, a 200x48 button with a padding of 16 gives a 216x64 setButton.
                    buttonWidth.takeIf { it > 0 }?.also {
                        val layoutParams = fragment.binding!!.setButton.layoutParams

                        val padding = fragment.requireContext().resources.getDimensionPixelSize(2131165451)

                        layoutParams.width = buttonWidth + padding
                        layoutParams.height = fragment.binding!!.button.height + fragment.requireContext().resources.getDimensionPixelSize(2131165451)

                        fragment.binding!!.setButton.layoutParams = layoutParams
                    }
                }
            }
            else -> {
                val fragment = entry as SetSecurityQuestionFragment
                fragment.binding.let {
                    if (it != null && fragment.isViewAlive()) {
                        fragment.questionPopup?.show()
                        // Posting to the popup's list view queues FragmentAction(fragment, 3) to
                        // run after the popup has been shown.
                        fragment.questionPopup?.listView?.post(FragmentAction(fragment, 3))
                    }
                }
            }
        }
    }
}
