/*
 * Sets up the font-list RecyclerView and binds each FontItem row's preview, selection stroke and
 * download state. On every bind it first removes the listener this category left on the item's
 * download manager and clears that listener's view references, so a recycled row is not updated
 * for an item it no longer shows. If a download is running, it registers a new callback under the
 * category name. Otherwise it asks the fragment's view model whether the font is already stored
 * and shows no badge, a retry icon or a download icon. Click handlers for the row and the progress
 * card are attached last.
 */
package me.selnotec.imaging.fragment

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.syvinix.easyrv.BindingAdapter
import extensions.visible
import gallery.hidepictures.photovault.lockgallery.R
import me.selnotec.imaging.databinding.ItemImgFontBinding
import me.selnotec.imaging.utils.FontItem

internal class SubFontFragmentInitViewsClosure4(
    private val fragment: SubFontFragment,
    private val categoryName: String,
    private val fonts: List<FontItem>
) : (BindingAdapter, RecyclerView) -> Unit {

    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        fragment.adapter = setup

        // A freshly generated view id is used as the view-type key for FontItem rows, so the key
        // is unique within the process.
        val fontItemDataBindingId = View.generateViewId()
        setup.addViewType<FontItem, ItemImgFontBinding>(fontItemDataBindingId)
        setup.onBind {
            val item = getModel<FontItem>()
            val binding = getBinding<ItemImgFontBinding>()

            // Clear previous download's view references
            val previousDownloadManager = item.httpManager
            // Listeners are keyed by category name, so only this category's entry is removed and
            // entries other categories put on the same manager stay.
            val existingCallback = previousDownloadManager?.listeners?.remove(categoryName)
            (existingCallback as? SubFontFragment.DownloadCallback)?.apply {
                font = null
                cardView = null
                progressIndicator = null
                imageView = null
            }

            // Setup views
            binding.cardDownload.visibility = View.GONE
            binding.fontDownload.visibility = View.GONE
            // Only the item named exactly "Default" gets a text preview in the bundled semibold
            // font; every other item shows its icon instead.
            val isDefaultFont = item.name == "Default"
            if (isDefaultFont) {
                binding.fontPreviewText.text = item.name
                val fontWeight = R.font.red_hat_semibold
                val font = ResourcesCompat.getFont(context, fontWeight)
                binding.fontPreviewText.typeface = font
                binding.fontPreviewText.visible()
                binding.fontPreviewIcon.visibility = View.GONE
            } else {
                // The icon is looked up by name among the app's mipmap resources on each bind.
                binding.fontPreviewIcon.setImageResource(
                    context.resources.getIdentifier(item.iconName, "mipmap", context.packageName)
                )
                binding.fontPreviewIcon.visible()
                binding.fontPreviewText.visibility = View.GONE
            }

            val strokeColor: Int = if (item.selected) {
                ResourcesCompat.getColor(fragment.resources, R.color.image_card_stroke, null)
            } else {
                ResourcesCompat.getColor(fragment.resources, R.color.image_card_stroke_unselected, null)
            }
            binding.fontCard.setStrokeColor(strokeColor)
            binding.fontName.visibility = View.GONE

            binding.fontName.text = item.name

            // Setup download functionality
            val isDownloading = item.httpManager?.isDownloading == true
            // A null download manager counts as not downloading, so such items fall through to the
            // downloaded or failed checks.
            if (isDownloading) {
                binding.cardDownload.visible()
                binding.fontDownload.setVisibility(View.GONE)

                item.httpManager?.let { downloadManager ->
                    val progressIndicator = binding.progressBarCircle
                    val callback = me.selnotec.imaging.fragment.DownloadCallback(
                        categoryName,
                        item,
                        binding.cardDownload,
                        progressIndicator,
                        binding.fontDownload)
                    // Replaces any listener under this category, so progress updates reach this
                    // row's current views.
                    downloadManager.listeners[categoryName] = callback
                }

            } else {
                binding.cardDownload.setVisibility(View.GONE)

                // The downloaded flag is read again from the view model on every bind and
                // overwrites the value the item carried.
                item.downloaded = fragment.viewModel.isFontDownloaded(item)

                when {
                    item.downloaded -> {
                        binding.fontDownload.setVisibility(View.GONE)
                    }
                    else -> {
                        binding.fontDownload.visible()

                        // A failed download shows the retry drawable; any other not-downloaded
                        // item shows the plain download icon.
                        when {
                            item.failed ->
                                binding.fontDownload.setBackgroundResource(R.drawable.ic_font_retry)

                            else ->
                                binding.fontDownload.setBackgroundResource(R.mipmap.image_ic_font_download)
                        }
                    }
                }
            }

            // Setup click listeners
            val clickListener = FontItemClickListener(
                fragment = fragment,
                categoryName = categoryName,
                font = item,
                fonts = fonts,
                bindingAdapter = this,
                binding = binding
            )
            // Row taps get the full font list and this adapter, while taps on the progress card go
            // to a separate listener.
            binding.root.setOnClickListener(clickListener)
            binding.cardDownload.setOnClickListener(FontCardClickListener(item, fragment))
        }
    }
}
