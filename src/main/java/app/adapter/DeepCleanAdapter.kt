/*
 * Shows one row per CleanOverviewItem, picks a badge image from the item's title resource, and
 * passes row taps to the DeepCleanListener. Each row shows either the item's formatted total size
 * or the Lottie scanning view, depending on the item's selected flag. Rebinding a row after that
 * flag changes swaps which of the two is visible.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.util5.FileSizeFormat
import app.util5.ViewUtils
import cleanup.overview.CleanOverviewItem
import com.airbnb.lottie.LottieAnimationView
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DeepCleanListener

/**
 * items is held by reference. Changes the caller makes to the list appear only after the caller
 * notifies this adapter.
 */
class DeepCleanAdapter(
    private val items: ArrayList<CleanOverviewItem>,
    private val clickListener: DeepCleanListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * There is only one view type, so viewType is ignored and every row inflates item_deep_clean.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_deep_clean, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ItemViewHolder
        val item = items[position]
        val badgeView = holder.itemView.findViewById<AppCompatImageView>(R.id.icon)
        // A title other than these four leaves the badge untouched. A recycled row then keeps the
        // badge its previous item set.
        if (item.titleResId == R.string.clean_overview_junk) {
            badgeView.setImageResource(R.drawable.ic_badge_deep_clean)
        } else if (item.titleResId == R.string.clean_overview_similar_photo) {
            badgeView.setImageResource(R.drawable.ic_deep_clean_badge_photo)
        } else if (item.titleResId == R.string.clean_overview_similar_video) {
            badgeView.setImageResource(R.drawable.ic_deep_clean_badge_video)
        } else if (item.titleResId == R.string.clean_overview_large_file) {
            badgeView.setImageResource(R.drawable.ic_deep_clean_badge_large_file)
        }

        val titleView = holder.itemView.findViewById<TextView>(R.id.text_name)
        titleView.setText(item.titleResId)
        val memoryView = holder.itemView.findViewById<TextView>(R.id.text_memory)

        val animView = holder.itemView.findViewById<LottieAnimationView>(R.id.lottie_scanning)
        // When selected is true, the formatted totalPhotosSize is shown and the animation hidden.
        // When it is false, the animation is shown and the size text hidden, with its old text
        // left in place but unseen.
        if (item.selected) {
            ViewUtils.show(memoryView)
            animView.d()
            ViewUtils.hide(animView)
            memoryView.text = FileSizeFormat.formatSizeLocalized(item.totalPhotosSize)
        } else {
            ViewUtils.show(animView)
            animView.i()
            ViewUtils.hide(memoryView)
        }

        // The listener is replaced on every bind, so a recycled row always reports the item it is
        // bound to now.
        holder.itemView.setOnClickListener {
            clickListener.onDeepCleanClick(item)
        }
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {}

}
