/*
 * Insets listener that keeps the top bar and the composite edit view below the status bar. It sets
 * each view's top padding to the status-bar inset and leaves its other paddings unchanged.
 */
package com.bramerel.edit

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsPaddingListener(val activity: EditorActivity) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, platformInsets: WindowInsetsCompat): WindowInsetsCompat {
        val activity = activity
        val i = EditorActivity.DEFAULT_INDEX
        // The top padding is replaced rather than added to, so repeated dispatches don't
        // accumulate padding.
        val topInset = platformInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        activity.binding.topBar.setPadding(
            activity.binding.topBar.paddingLeft,
            topInset,
            activity.binding.topBar.paddingRight,
            activity.binding.topBar.paddingBottom
        )
        activity.binding.compositeEditView.setPadding(
            activity.binding.compositeEditView.paddingLeft,
            topInset,
            activity.binding.compositeEditView.paddingRight,
            activity.binding.compositeEditView.paddingBottom
        )
        // The insets are returned as received rather than consumed.
        return platformInsets
    }
}
