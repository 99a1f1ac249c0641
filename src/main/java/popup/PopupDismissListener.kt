package popup

import android.view.View
import android.widget.PopupWindow

/**
 * Closing a settings row's option popup: the row's arrow ([card]), turned over while the popup
 * was open, turns back.
 */
class PopupDismissListener(private val card: View) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        card.animate().rotation(0f).start()
    }
}
