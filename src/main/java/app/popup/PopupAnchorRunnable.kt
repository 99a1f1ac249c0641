package app.popup

import android.content.Context
import android.widget.ListPopupWindow
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment

/**
 * Sizes a drop-down list to its anchor once the anchor has been laid out; posted on the anchor,
 * since its width is known only after layout. [kind] chooses the screen.
 *
 * kind 3, [SetSecurityQuestionFragment]: the list of preset questions gets the width of the
 * question box it drops from.
 */
class PopupAnchorRunnable(
    private val popup: ListPopupWindow,
    private val kind: Int,
    private val owner: Any,
    private val context: Context,
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> {
                val fragment = owner as SetSecurityQuestionFragment
                // The view is gone once the fragment's view was destroyed before the post ran.
                val anchor = fragment.binding?.container ?: return
                if (anchor.width > 0) {
                    popup.width = anchor.width
                }
            }

            else -> throw IllegalStateException("PopupAnchorRunnable: no behaviour for kind $kind")
        }
    }
}
