/*
 * Binds one font entry of a list to its recycled item view and serves as the adapter's per-item
 * binding function. Each call first releases any download callback still registered under fontKey,
 * then sets the preview, the selection stroke and the download state. While a download runs, a new
 * FontDownloadCallback is attached to the current views; otherwise a cache check decides whether
 * the download icon shows. Clicks on the item go to FontItemClickListener, and clicks on the
 * progress card cancel the download.
 */
package me.selnotec.imaging.fragment

import androidx.core.content.res.ResourcesCompat
import app.list.ItemAdapter as BindingAdapter
import com.ga.editor.basecommon.AppType
import app.handler.AppConfig
import helpers.hide
import ui.helpers.show
import me.selnotec.imaging.R
import me.selnotec.imaging.databinding.ItemImgFontBinding
import me.selnotec.imaging.utils.FontItem as Font
import me.selnotec.imaging.viewmodel.IMGViewModel
/**
 * fontKey is the key that download callbacks are added and removed under, fontList is handed on to
 * the click listener, and fragment supplies resources, the view model and the callback type.
 */
class FontItemBinder(
    val fontKey: String,
    val fontList: List<Font>,
    val fragment: SubFontFragment
) : (BindingAdapter.AdapterBinding) -> Unit {
    override fun invoke(holder: BindingAdapter.AdapterBinding) {
        val font = holder.model as Font
        val binding = holder.binding as ItemImgFontBinding
        // Detach the recycled view from any download callback still bound to it
        val callback: SubFontFragment.FontDownloadCallback? = font.httpManager?.removeDownloadCallBack(fontKey) as? SubFontFragment.FontDownloadCallback
        // Clearing the old callback's view references stops it from updating views that now show a
        // different font.
        if (callback != null) {
            callback.fontItem = null
            callback.cardView = null
            callback.progressIndicator = null
            callback.imageView = null
        }

        // Both are hidden first so that no state from the previous item survives; the branches
        // below show only what applies.
        binding.cardView.hide()
        binding.fontImage.hide()
        val name = font.name
        val isDefault = name.equals("Default")
        if (isDefault) {
            binding.label.text = name
            if (AppConfig.appType === AppType.GALLERY2) {
                binding.label.typeface = ResourcesCompat.getFont(holder.context, R.font.open_sans_regular)
            } else {
                binding.label.typeface = ResourcesCompat.getFont(holder.context, R.font.ubuntu_light)
            }
            binding.label.show()
            binding.resultImage.hide()
        } else {
            val resources = holder.context.resources
            val packageName = holder.context.packageName
            // getIdentifier returns 0 when no mipmap named iconName exists.
            val identifier = resources.getIdentifier(font.iconName, "mipmap", packageName)
            binding.resultImage.setImageResource(identifier)
            binding.resultImage.show()
            binding.label.hide()
        }

        val borderColor: Int
        // selected marks the chosen font, which gets the mainColor stroke. Every other font
        // gets black.
        if (font.selected) {
            borderColor = ResourcesCompat.getColor(fragment.resources, R.color.mainColor, null)
        } else {
            borderColor = ResourcesCompat.getColor(fragment.resources, R.color.black, null)
        }
        binding.fontCard.setStrokeColor(borderColor)
        binding.fontName.hide()
        binding.fontName.text = name
        val cardView = binding.cardView
        // The callback gets the card, the progress indicator and the image so it can update them
        // as the download proceeds.
        if (font.httpManager != null && font.httpManager!!.isDownloading) {
            cardView.show()
            binding.fontImage.hide()
            if (font.httpManager != null) {
                val progressIndicator = binding.progressIndicator
                val downloadCallback = fragment.FontDownloadCallback(fontKey, font, cardView, progressIndicator, binding.fontImage)
                font.httpManager!!.addDownloadCallBack(fontKey, downloadCallback)
            }
        } else {
            cardView.hide()
            val isFontCached = IMGViewModel.isFontCached(font)
            // The cached flag is written back into the item on every bind, so it follows the cache
            // rather than an earlier download result.
            font.downloaded = isFontCached
            if (font.downloaded) {
                binding.fontImage.hide()
            } else {
                binding.fontImage.show()
                // A failed download shows the retry icon instead of the plain download icon.
                if (font.failed) {
                    binding.fontImage.setBackgroundResource(R.drawable.wifi_refresh)
                } else {
                    binding.fontImage.setBackgroundResource(2131689491)
                }
            }
        }
        val listener = FontItemClickListener(
            fragment, fontKey, font, fontList,
            holder, binding
        )
        binding.root.setOnClickListener(listener)
        // The progress card stops the running download (the view model's closeConnection).
        cardView.setOnClickListener { fragment.viewModel.closeConnection(font) }
    }

}
