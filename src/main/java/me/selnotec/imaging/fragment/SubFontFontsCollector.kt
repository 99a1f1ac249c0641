package me.selnotec.imaging.fragment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import me.selnotec.imaging.utils.FontItem as Font
suspend fun SubFontFragment.collectFonts(fonts: List<Font>) {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each emission for a font in this list resets the downloading flag on every entry, so
        // only the matching font shows as downloading.
        viewModel.fontFlow.filterNotNull().collect { font: Font ->
            if (fonts.none { it.name == font.name }) return@collect
            var position = 0
            fonts.forEachIndexed { index, f ->
                if (f.name == font.name) {
                    f.downloaded = font.downloaded
                    f.failed = font.failed
                    position = index
                    f.downloading = true
                } else {
                    f.downloading = false
                }
            }
            // A full refresh is used because one emission can change flags on many entries.
            viewBinding.recyclerView.adapter?.notifyDataSetChanged()
            viewBinding.recyclerView.scrollToPosition(position)
        }
    }
}
