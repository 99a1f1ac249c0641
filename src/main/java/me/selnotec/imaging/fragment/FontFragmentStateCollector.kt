package me.selnotec.imaging.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import me.selnotec.imaging.utils.FontItem as Font
/**
 * Collection starts each time the view reaches STARTED and is cancelled when it drops below. A
 * null state at that moment means nothing is collected until the next start.
 */
suspend fun FontFragment.collectFontState() {
    viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
        // Emitted fonts are received without further handling here.
        viewModel.fontFlow.collect { _: Font? ->
        }
    }
}
