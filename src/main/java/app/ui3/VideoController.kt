package app.ui3

import android.widget.PopupWindow
import androidx.activity.OnBackPressedCallback

/**
 * Dismiss listener of the [PhotoPickerPopup] window: runs the caller's [onDismiss], then removes
 * the back-press callback that closed the popup, so the back key works normally again.
 */
class VideoController(
    private val onDismiss: () -> Unit,
    private val backCallback: OnBackPressedCallback
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        onDismiss.invoke()
        backCallback.remove()
    }
}
