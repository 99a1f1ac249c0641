/*
 * Copies the failed state from fontNotifyFlow onto same-named fonts in the list while the fragment
 * is at least STARTED.
 */
package me.selnotec.imaging.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import me.selnotec.imaging.utils.FontItem as Font
suspend fun SubFontFragment.collectFontNotify(fonts: List<Font>) {
    repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        viewModel.fontNotifyFlow.collect { font: Font? ->
            fonts.forEachIndexed { _, f ->
                if (font != null && f.name == font.name) {
                    f.failed = font.failed
                }
            }
            // Runs even for a null or unmatched emission, redrawing the whole list.
            viewBinding.recyclerView.adapter?.notifyDataSetChanged()
        }
    }
}
