/*
 * Sets a view's right margin to the system window's right inset plus a fixed extra amount each
 * time insets are applied, e.g. an inset of 48 and an extra 16 give 64.
 */
package app.dialogs

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class MarginInsetsListener(private val extraMargin: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Throws ClassCastException unless the view's parent gives it margin layout params.
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.rightMargin = insets.systemWindowInsetRight + extraMargin
        v.layoutParams = layoutParams
        v.requestLayout()
        return insets
    }
}
