/*
 * Shows one of two pages of feature tiles in a grid, where each tile is a pair of a string
 * resource and a drawable resource. The "page" argument picks the list that goes to the adapter.
 * getSelectedFeatureNames later turns the positions selected in viewModel back into the tiles'
 * localized texts. viewModel and onSelectionChanged are set from outside.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit

import android.os.Bundle
import android.view.ViewGroup
import app.list.ItemAdapter
import com.bramerel.edit.collage.collage.MultiActionHandler
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditFeaturesBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import recycler.RecyclerUtils
import androidx.viewbinding.ViewBinding

class EditFeaturesFragment : BaseFragment<LayoutEditFeaturesBinding>() {
    var onSelectionChanged: (Set<String>) -> Unit = { }
    var viewModel: ItemAdapter? = null

    /**
     * Each pair is (title string id, icon drawable id).
     */
    val pageOneFeatures = listOf(
        R.string.recover_items_accidentally_deleted to R.drawable.pic_dialog_back_up,
        R.string.benefits_limited_to_files_imported_after_upgrading to R.drawable.pic_dialog_system_files,
        R.string.how_to_use_from_browser_to_safe_files to R.drawable.pic_dialog_copy_link,
        R.string.need_a_file_manager to R.drawable.pic_dialog_manager,
        R.string.show_lock_disguise_icon to R.drawable.pic_dialog_show_lock,
        R.string.limit_special_file_types to R.drawable.pic_dialog_block
    )

    val pageTwoFeatures = listOf(
        R.string.permission_settings to R.drawable.pic_dialog_settings,
        R.string.add_security_question to R.drawable.pic_dialog_set_security,
        R.string.length_of_password_and_gesture to R.drawable.pic_dialog_password_length,
        R.string.cannot_find_what_you_need to R.drawable.pic_dialog_find
    )

    override fun createViewBinding(container: ViewGroup?): LayoutEditFeaturesBinding {
        return LayoutEditFeaturesBinding.inflate(layoutInflater, container, false)
    }

    override fun initViews() {
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Without arguments, page is null, which matches no branch but else, so a missing argument
        // shows page two; only an explicit 0 shows page one.
        val page = arguments?.getInt("page", 0)

        val list = when (page) {
            0 -> {
                pageOneFeatures
            }

            else -> {
                pageTwoFeatures
            }
        }
        val itemSpaceDecoration = GridSpacingDecoration()
        (requireViewBinding() as LayoutEditFeaturesBinding).recyclerView.addItemDecoration(itemSpaceDecoration)
        val recyclerView = (requireViewBinding() as LayoutEditFeaturesBinding).recyclerView
        RecyclerUtils.setupLayout(recyclerView, 2, 14)
        RecyclerUtils.setupAdapter(recyclerView, MultiActionHandler(this, 1)).setItems(list)
    }

    fun getSelectedFeatureNames(): Set<String> {
        // Without a viewModel nothing can be selected, so the result is empty.
        val get = viewModel?.selectedPositions ?: return emptySet()
        // Names are localized strings, so callers compare them by text, and toSet merges equal
        // titles: two selected non-Pair items yield one entry.
        return get.map { idx ->
            val pair = viewModel?.items?.get(idx) as? Pair<*, *>
            // A position whose item isn't a Pair falls back to the first page-one title.
            val resId = if (pair != null) (pair.first as Number).toInt() else R.string.recover_items_accidentally_deleted
            getString(resId)
        }.toSet()
    }

    companion object {
        /** The page to show goes in the "page" argument that setupViews reads: 0 is page one. */
        fun newInstance(page: Int): EditFeaturesFragment =
            EditFeaturesFragment().apply { arguments = Bundle().apply { putInt("page", page) } }
    }
}
