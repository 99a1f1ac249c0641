/*
 * Binds a junk category's header row: a title chosen by group type, a size label, selection and
 * arrow icons, and a loading animation. JunkAdapter sets expanded before each bind call, and bind
 * takes everything else from the category.
 */
package app.junk.ui

import android.graphics.drawable.LevelListDrawable
import android.view.View
import androidx.core.content.ContextCompat
import app.sizeselect.AppCacheJunk
import app.sizeselect.JunkCategory
import app.dispatch6.MultiClickListener
import photo.scale.ViewActionLambda
import appcontext.AppContextHolder
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkGroupItemBinding
import ui.dpToPx
import ui.setOnClick
import expandable.BaseGroupViewHolder

class GroupViewHolder(val binding: G1JunkGroupItemBinding) : BaseGroupViewHolder(
    binding.getRoot()
) {
    /**
     * Level-list arrow, loaded once per holder and shown in the check image. The level set in bind
     * picks the frame.
     */
    val arrowDrawable: LevelListDrawable?
    var expanded: Boolean = false
    var adapter: JunkAdapter? = null

    /**
     * Clicks on the whole row go to this holder. The drawable is loaded through the application
     * context, is null when the resource is not a level list, and gets 18 dp square bounds.
     */
    init {
        binding.getRoot().setOnClickListener(this)
        setOnClick(binding.dividerView, ViewActionLambda(this, 1))
        val context = AppContextHolder.get()
        val arrow = ContextCompat.getDrawable(context, R.drawable.ic_arrow)
        this.arrowDrawable = arrow as? LevelListDrawable
        val context1 = itemView.context
        val dimension = dpToPx(context1, 18.0f)
        this.arrowDrawable?.setBounds(0, 0, dimension, dimension)
    }

    fun bind(group: JunkCategory) {
        val context = itemView.context
        val b = binding
        val titleText = b.titleText
        val ctx = titleText.context
        // Types 1 to 6 have their own titles. Any other value, 0 included, is shown as app caches.
        val strRes = when (group.groupType) {
            1 -> R.string.g1_privacy_traces
            2 -> R.string.g1_optimize_functions
            3 -> R.string.g1_system
            4 -> R.string.g1_others_caches
            5 -> R.string.g1_idle_tasks
            6 -> R.string.g1_vestigial_caches
            else -> R.string.g1_app_caches
        }
        titleText.text = ctx.getString(strRes)
        val selectIcon = b.badgeImage
        selectIcon.visibility = View.GONE
        val listener = MultiClickListener(context, 5)
        selectIcon.setOnClickListener(listener)
        val items = group.items!!
        val size = items.size
        val countText = b.labelText
        val arrowIcon = b.arrowImage
        val checkIcon = b.checkImage
        val enabled = group.enabled
        // A category with no entries that is not enabled shows the zero-size string and hides both
        // icons. The else branch runs for any category that has entries or is enabled.
        if (size <= 0 && !enabled) {
            checkIcon.visibility = View.GONE
            arrowIcon.visibility = View.GONE
            countText.text = context.getString(R.string.g1_zero_b)
        } else {
            // Sum of the selected entries, app caches count only their selected children
            var totalSize: Long = 0
            // Example: an app cache with children of 2 MB selected and 3 MB unselected, plus a
            // file entry of 1 MB with selectState 1, sums to 3 MB.
            val iterator = items.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item is AppCacheJunk) {
                    val children = item.children!!
                    val childIterator = children.iterator()
                    while (childIterator.hasNext()) {
                        val child = childIterator.next()
                        if (child.selected) {
                            totalSize += child.bean.size
                        }
                    }
                } else if (item.selectState == 1) {
                    totalSize += item.size
                }
            }
            // With no summary the label is the category's selectedSize. With a summary and enabled
            // set it is empty. Otherwise it is the sum above, which is used only in this last
            // case.
            val summary = group.summary
            val sizeText: String?
            if (summary == null) {
                val selectedSize = group.selectedSize
                sizeText = FileSizeFormatter.formatFileSize(context, selectedSize)
            } else if (enabled) {
                sizeText = ""
            } else {
                sizeText = FileSizeFormatter.formatFileSize(context, totalSize)
            }
            countText.text = sizeText
            // The check mark shows only while the adapter's expanded flag is set. It uses the
            // level-list arrow at level mSelectState, and the same state is stored as the divider
            // view's tag.
            if (this.expanded) {
                checkIcon.visibility = View.VISIBLE
            } else {
                checkIcon.visibility = View.GONE
            }
            if (enabled) {
                selectIcon.visibility = View.VISIBLE
                arrowIcon.visibility = View.GONE
            } else {
                arrowIcon.visibility = View.VISIBLE
            }
            checkIcon.setImageDrawable(this.arrowDrawable)
            checkIcon.setImageLevel(group.mSelectState)
            b.dividerView.setTag(group.mSelectState)
        }
        val root = itemView
        // Rows with no entries are disabled.
        root.setEnabled(items.size != 0)
        val loading = group.loading
        val statusIcon = b.iconImage
        val animLoadView = b.animationView

        // While loading, the animation plays in place of the status icon and the label stays
        // visible. Otherwise the animation is hidden and stopped, and isArrowVisible decides
        // whether the status icon appears or the arrow is hidden.
        if (loading) {
            animLoadView.showView()
            animLoadView.playAnimation()
            statusIcon.visibility = View.GONE
            countText.visibility = View.VISIBLE
        } else {
            if (group.isArrowVisible) {
                animLoadView.hideView()
                animLoadView.cancelAnimation()
                statusIcon.visibility = View.VISIBLE
            } else {
                animLoadView.hideView()
                animLoadView.cancelAnimation()
                arrowIcon.visibility = View.GONE
            }
        }

    }
}
