/*
 * Puts a font row into its downloading state: it hides the download icon, shows the progress card,
 * starts the download through the view model, marks the manager as downloading, calls the adapter
 * with the holder's position and logs an analytics event.
 */
package me.selnotec.imaging.fragment

import android.view.View
import com.syvinix.easyrv.BindingAdapter
import extensions.visible
import me.selnotec.imaging.Analytics
import me.selnotec.imaging.databinding.ItemImgFontBinding
import me.selnotec.imaging.utils.FontItem

internal class SubFontFragmentInitViewsClosure4x1x1x1x3(
    private val fragment: SubFontFragment,
    private val binding: ItemImgFontBinding,
    private val font: FontItem,
    private val holder: BindingAdapter.BindingViewHolder,
    private val trackEnd: String
) : () -> Unit {

    // Switches the item into its downloading state and starts fetching the font
    override fun invoke() {
        (fragment.parentFragment as? FontFragment)?.fontsLoaded = false
        binding.fontDownload.setVisibility(View.GONE)
        binding.cardDownload.visible()

        // The `!!` throws if the item has no download manager, so callers must only run this for
        // items that have one.
        fragment.viewModel.downloadFont(font.httpManager!!, font, holder.context)

        // The bind step reads this flag to decide whether to show the progress card and attach a
        // callback.
        font.httpManager?.isDownloading = true

        holder.adapter.o(holder.modelPosition)
        Analytics.AnalyticsTracker.logEvent(
            "edit_text__font_download",
            mutableListOf(trackEnd)
        )
    }
}
