package com.ga.editor.basecommon.mvpvm

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/**
 * An Observer of a bus event for a screen. [target] is the screen and [kind] what the event does
 * there: kind 3 is a text posted for the screen's text field (the text of the sticker being
 * edited), which is put into the first text field of the screen's views with the cursor after it.
 */
class LiveEventObserver(private val target: Any, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            3 -> {
                val text = value as? CharSequence ?: return
                val root = (target as? Fragment)?.view ?: (target as? View) ?: return
                val field = findEditText(root) ?: return
                // The same text again leaves the field, so the cursor is not moved while typing.
                if (field.text.toString() == text.toString()) return
                field.setText(text)
                field.setSelection(field.text.length)
            }
            else -> throw IllegalArgumentException("LiveEventObserver: unknown kind $kind")
        }
    }

    private fun findEditText(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findEditText(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
