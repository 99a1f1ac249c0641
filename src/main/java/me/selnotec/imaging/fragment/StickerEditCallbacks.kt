package me.selnotec.imaging.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.dispatch.StickerLayout

/**
 * The text input panel of the text editor, as the editor drives it: it is a fragment put over the
 * picture, told which text view it writes to, and it reports when it is done or closed.
 */
interface StickerEditCallbacks {

    /** Runs when the user confirms the text. */
    fun setOnDismissCallback(callback: () -> Unit)

    fun setOnDismiss(callback: () -> Unit)

    /** Links the panel to the text view it edits. */
    fun setTextHolder(imgText: StickerLayout)

    fun withFragment(action: (Fragment) -> Unit)

    fun getFragment(): Fragment

    /** Whether the keyboard opens at once; kept in the fragment's arguments. */
    fun setEditNow(editNow: Boolean) {
        val fragment = getFragment()
        val args = fragment.arguments ?: Bundle()
        args.putBoolean(ARG_EDIT_NOW, editNow)
        if (!fragment.isStateSaved) fragment.arguments = args
    }

    /** Told when the soft keyboard opens or closes over the panel; nothing by default. */
    fun onKeyboardVisibility(isVisible: Boolean) {}

    companion object {
        const val ARG_TEXT = "text"
        const val ARG_EDIT_NOW = "edit_now"

        /** A new input panel holding [text]. */
        @JvmStatic
        fun newInstance(text: String?): StickerEditCallbacks =
            InputTextDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_TEXT, text ?: "") }
            }
    }
}
