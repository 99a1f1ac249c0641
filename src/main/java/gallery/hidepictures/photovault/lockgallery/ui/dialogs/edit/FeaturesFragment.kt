/*
 * Shows a grid of option cards, each built from a label string resource and an icon drawable, and
 * picks one of two lists from the "page" argument. While the adapter is set up, it is stored in
 * quizState, which getSelectedFeatures later uses to turn selected positions back into label text.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit

import adapter.ItemsAdapter
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditFeaturesBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import recycler.setupAdapter
import recycler.setupGrid

class FeaturesFragment : BaseFragment<ViewBinding>() {

    /**
     * Holds the adapter once setupViews has run; until then getSelectedFeatures returns an empty
     * set.
     */
    var quizState: ItemsAdapter? = null
    var onSelectionChanged: (Set<String>) -> Unit = {}
    /**
     * Each pair is label string resource to icon drawable resource, listed in display order.
     */
    val otherFeatures: List<Pair<Int, Int>> = listOf(

        R.string.edit_ad to R.drawable.bg_edit_radio_checked,
        R.string.edit_ui to R.drawable.bg_edit_radio_bg,
        R.string.edit_support to R.drawable.bg_edit_radio_support,
        R.string.edit_upgrade_iap to R.drawable.bg_edit_radio_buy_iap,
        R.string.edit_others to R.drawable.bg_edit_radio_others,
        R.string.edit_no_activation to R.drawable.bg_edit_radio_fingerprint
    )

    val wantFeatures: List<Pair<Int, Int>> = listOf(
        R.string.edit_bio to R.drawable.bg_edit_radio_mask,
    R.string.edit_separate to R.drawable.bg_edit_radio_more_safe,
    R.string.edit_hide_file to R.drawable.bg_edit_radio_allow_permission,
    R.string.edit_what_other_features to R.drawable.bg_edit_radio_other
)

    override fun createViewBinding(container: ViewGroup?): ViewBinding {
        return LayoutEditFeaturesBinding.inflate(layoutInflater,container,false)
    }

    override fun initViews() {

    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // With no arguments the page is null and falls to the else branch, so only an explicit or
        // defaulted 0 shows otherFeatures.
        val page = arguments?.getInt("page", 0)

        val data = when (page) {
            0 -> otherFeatures
            else -> wantFeatures
        }

        val decoration = GridSpacingDecoration()
        val binding = requireViewBinding() as LayoutEditFeaturesBinding
        binding.recyclerView.addItemDecoration(decoration)
        binding.recyclerView.setupGrid(2)

        binding.recyclerView.setupAdapter {
            quizState = this
            addType<Pair<Int, Int>>(R.layout.item_edit_options)
            // Each item is destructured into its label and icon resources, and every card gets the
            // same state background.
            onViewHolder { h, _, (nameRes, iconRes) ->
                val name = getString(nameRes)
                h<ImageView>(R.id.ivPic).setImageResource(iconRes)
                h<TextView>(R.id.tvName).text = name
                h.v(R.id.bg).setBackgroundResource(R.drawable.bg_edit_state)
            }
        }.submitItems(data)
    }



    fun getSelectedFeatures(): Set<String> {
        // Maps each selected position to its label; an item that is not a Pair falls back to the
        // edit_ad label, and toSet merges duplicate labels.
        return quizState?.selectedPositions?.map { index ->
            val pair = quizState?.items?.get(index) as? Pair<*, *>
            getString(if (pair != null) (pair.first as Number).toInt() else R.string.edit_ad)
        }?.toSet() ?: emptySet()
    }

}
