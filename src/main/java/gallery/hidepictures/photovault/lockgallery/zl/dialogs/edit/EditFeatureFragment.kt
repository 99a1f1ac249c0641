/*
 * Shows one of two fixed lists of edit features as a checkable grid and reports the titles of the
 * features the user has checked. The "page" argument picks the list in initView, which also builds
 * the adapter through the setup block and keeps a reference to it. A click toggles the row's
 * checked state, and onChecked then redraws that row and sends the titles of every checked row to
 * checkListener. getSelectedFeatures reads the same checked state on demand and returns an empty
 * set until initView has run.
 */
package gallery.hidepictures.photovault.lockgallery.zl.dialogs.edit

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding
import com.ga.editor.basecommon.language.LanguageUtils
import com.syvinix.easyrv.BindingAdapter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ItemEditFeaturesBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditFeaturesBinding
import gallery.hidepictures.photovault.lockgallery.mvi.MviFragment
import recycler.grid
import recycler.setup

class EditFeatureFragment : MviFragment() {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    /**
     * Called with the titles of every checked feature after each check change. The default does
     * nothing, so a caller must assign it before the user taps to receive updates.
     */
    var checkListener: (Set<String>) -> Unit = {}

    /**
     * Stays null until initView runs setup. Until then, getSelectedFeatures returns an empty set.
     */
    private var adapter: BindingAdapter? = null

    // Title string resource and icon of each feature
    private val firstPageItems = listOf(
        2131886130 to R.drawable.ic_edit_adjust,
        2131886444 to R.drawable.ic_edit_beautify,
        2131886582 to R.drawable.ic_edit_fit,
        2131887151 to R.drawable.ic_edit_remove,
        2131887339 to R.drawable.ic_edit_sticker,
        2131886352 to R.drawable.ic_edit_cutout,
    )

    /**
     * Shown for any page value other than DEFAULT_PAGE, including when no arguments are set.
     */
    private val secondPageItems = listOf(
        2131887343 to R.drawable.ic_edit_story,
        2131886706 to R.drawable.ic_edit_draw,
        2131886447 to R.drawable.ic_edit_enhancer,
        2131887307 to R.drawable.ic_edit_others,
    )

    override fun createViewBinding(parent: ViewGroup): ViewBinding {
        return LayoutEditFeaturesBinding.inflate(layoutInflater, parent, false)
    }

    override fun onPostCreate() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no arguments, page is null, and null == 0 is false, so the second page is shown
        // rather than the first.
        val page = arguments?.getInt("page", DEFAULT_PAGE)
        val items = if (page == DEFAULT_PAGE) firstPageItems else secondPageItems
        (getViewBinding() as LayoutEditFeaturesBinding).recyclerView.addItemDecoration(EditItemDecoration())
        val recyclerView = (getViewBinding() as LayoutEditFeaturesBinding).recyclerView
        recyclerView.grid(2)
        recyclerView.setup {
            this@EditFeatureFragment.adapter = this
            addViewType<Pair<Int, Int>, ItemEditFeaturesBinding>()
            // Toggles whether this row's position is in checkedPosition. The change then reaches
            // onChecked below.
            onClick(R.id.root) {
                val position = modelPosition
                val selected = checkedPosition
                if (selected.contains(position)) {
                    setChecked(position, false)
                } else {
                    setChecked(position, true)
                }
            }
            onBind {
                val item = getModel<Pair<Int, Int>>()
                getBinding<ItemEditFeaturesBinding>().apply {
                    // Selection is taken from the checked positions on every bind, so recycled
                    // rows never keep a stale highlight.
                    container.isSelected = checkedPosition.contains(modelPosition)
                    title.text = getString(item.first)
                    val drawable = resources.getDrawable(item.second)
                    // In right-to-left layouts the icon goes on the right of the title, the side
                    // where the text starts. Otherwise it goes on the left.
                    if (LanguageUtils.isRtl(context)) {
                        DrawableCompat.setLayoutDirection(drawable, 1)
                        title.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, drawable, null
                        )
                    } else {
                        title.setCompoundDrawablesWithIntrinsicBounds(
                            drawable,  null, null, null
                        )
                    }

                }
            }
            // notifyItemChanged rebinds the row so onBind refreshes its highlight. The listener
            // then gets the full current set of titles, not only the row that changed.
            onChecked { position, _, _ ->
                notifyItemChanged(position)
                val checkedItems = getCheckedModels<Pair<Int, Int>>()
                checkListener(checkedItems.map { getString(it.first) }.toMutableSet())
            }
        }.models = items
    }

    /**
     * Maps each checked position back to its model's title. A model that is not a Pair falls back
     * to the first feature's title.
     */
    fun getSelectedFeatures(): Set<String> {
        return adapter?.checkedPosition?.map { position ->
            val item = adapter?.models?.get(position) as? Pair<Int, Int>
            // Falls back to the title of the first feature
            getString(item?.first ?: 2131886130)
        }?.toSet() ?: emptySet()
    }
}
