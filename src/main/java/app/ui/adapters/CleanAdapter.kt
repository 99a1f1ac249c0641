/*
 * Shows one row per CleanItem, each with an icon and title picked by its titleResId and either a
 * formatted byte size or a loading animation. Scan results arrive through updateSection, which
 * swaps in a copied item marked selected and redraws the whole list, while updateItem swaps in a
 * whole item. Sections are matched by titleResId, so only the first item with a given title is
 * ever updated. Row clicks go through ImgItemClickListener type 0, which hands the bound CleanItem
 * to itemClickListener.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.feedback.CleanItem
import app.intent.ViewUtils
import app.util4.AppHelper
import com.airbnb.lottie.LottieAnimationView
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import np.NPFog

class CleanAdapter(
    val items: ArrayList<CleanItem>,
    val itemClickListener: (Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ThumbnailHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Finds the first section with titleId; if none matches, nothing changes and no redraw
     * happens. Otherwise the section is replaced on every path by a copy that keeps the old status
     * and has selected set to true, so the row stops loading even for an empty result. For
     * example, with titleId 2131886671 and data holding a ThumbnailSection with three child keys,
     * one with a single key, and Media of 100 and 200 bytes, the count is 1 and the size 300.
     */
    fun updateSection(updateData: ArrayList<Any>, titleId: Int) {
        // 找到需要更新的section的索引
        val index = items.indexOfFirst { it.titleResId == titleId }
        if (index != -1) {
            // 更新section的数据
            var size = 0L
            if (updateData.isNotEmpty()) {
                val itemTotalSize: Int
                if (titleId == 2131886671) {
                    // Under this title only ThumbnailSection entries with more than one child key
                    // are counted; a null childKeys throws here.
                    itemTotalSize = updateData.filterIsInstance<ThumbnailSection>().count { it.childKeys!!.size > 1 }
                } else {
                    itemTotalSize = updateData.filterIsInstance<Medium>().count()
                }
                // The size always sums the Medium entries, whatever kind was counted above.
                size = updateData.filterIsInstance<Medium>().sumOf { it.size }
                val oldItem = items[index]
                // A zero count stores zero for count and size and an empty list, even when Medium
                // sizes were summed.
                if (itemTotalSize > 0) {
                    val newItem = CleanItem.copy(oldItem, itemTotalSize, size, updateData)
                    newItem.status = oldItem.status
                    newItem.selected = true
                    items[index] = newItem
                } else {
                    val newItem = CleanItem.copy(oldItem, 0, 0, arrayListOf())
                    newItem.status = oldItem.status
                    newItem.selected = true
                    items[index] = newItem
                }
            } else {
                val oldItem = items[index]
                val newItem = CleanItem.copy(oldItem, 0, 0, arrayListOf())
                newItem.status = oldItem.status
                newItem.selected = true
                items[index] = newItem
            }

            notifyDataSetChanged()
        }
    }

    /**
     * Puts item in place of the section with the same titleResId as given, keeping neither old
     * status nor selected; the redraw happens even when no section matches.
     */
    fun updateItem(item: CleanItem) {
        // 找到需要更新的section的索引
        val index = items.indexOfFirst { it.titleResId == item.titleResId }
        if (index != -1) {
            items[index] = item
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only makes ThumbnailHolder, so this cast holds for every row.
        holder as ThumbnailHolder
        val section = items[position]
        val img = holder.itemView.findViewById<AppCompatImageView>(NPFog.d(2124668025))!!
        when (section.titleResId) {
            2131886671 -> {
                img.setImageResource(2131231386)
            }

            2131887218 -> {
                img.setImageResource(2131231393)
            }

            2131887309 -> {
                img.setImageResource(2131231391)
            }

            2131886466 -> {
                img.setImageResource(2131231389)
            }
        }
        val txt = holder.itemView.findViewById<TextView>(NPFog.d(2124665285))!!
        txt.setText(section.titleResId)
        val totalSize = holder.itemView.findViewById<TextView>(NPFog.d(2124665422))!!
        val loadingView = holder.itemView.findViewById<LottieAnimationView>(NPFog.d(2124668308))!!

        // A section is selected once its scan result arrived (updateSection): its size shows and
        // the loading animation stops. Until then the animation plays in the size's place.
        if (section.selected) {
            ViewUtils.show(totalSize)
            loadingView.cancelAnimation()
            ViewUtils.hide(loadingView)
            totalSize.text = AppHelper.formatBytesLocalized(section.totalSize)
        } else {
            ViewUtils.show(loadingView)
            loadingView.playAnimation()
            ViewUtils.hide(totalSize)
        }


        // The section captured here is the one bound now; after updateSection replaces it, the
        // full redraw rebinds the row and captures the new copy.
        holder.itemView.setOnClickListener(ImgItemClickListener(0, this, section))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ThumbnailHolder(
            LayoutInflater.from(parent.context)
                .inflate(NPFog.d(2124732537), parent, false)
        )
    }
}
