/*
 * Shows a scrollable list of string resource ids with dividers, and keeps the view binding only
 * while the view exists. onCreate stores a section number from the arguments in a view model
 * scoped to this fragment. onCreateView inflates the layout, fills the id list, and wires the
 * recycler's layout, divider and adapter, and onDestroyView drops the binding. The nested WType
 * and LanguageItem types describe how a single string is previewed.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.syvinix.easyrv.DividerDecoration
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDebugLanguageBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.PickerCallback
import np.NPFog
import recycler.RecyclerUtils

class DebugLanguageFragment : Fragment() {

    /**
     * This is non-null only from onCreateView until onDestroyView; the !! reads below rely on
     * onCreateView having just set it.
     */
    var binding: ActivityDebugLanguageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewModelProvider(this).get(PageViewModel::class.java).apply {
            // Falls back to section 1 both when there are no arguments and when the key is absent.
            setSection(arguments?.getInt("section_number", 1) ?: 1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityDebugLanguageBinding.inflate(inflater, container, false)
        val root = binding!!.root
        // Holds 26 ids in a fixed order; this same list is given to the adapter's callback and
        // also set as its items.
        val langs = ArrayList<Int>().apply {
            add(2131887073)
            add(2131887317)
            add(2131887739)
            add(2131887297)
            add(2131886144)
            add(2131887482)
            add(2131887335)
            add(2131886663)
            add(2131887757)
            add(2131886851)
            add(2131887742)
            add(2131886760)
            add(2131887407)
            add(2131887662)
            add(2131886454)
            add(2131886487)
            add(2131886298)
            add(2131886340)
            add(2131887294)
            add(2131886347)
            add(2131886728)
            add(2131886407)
            add(2131886924)
            add(2131887048)
            add(2131887723)
            add(2131887726)
        }
        val recycler = binding!!.recyclerLanguages
        RecyclerUtils.setupLayout(recycler, 0, 31)
        val divider = DividerDecoration(recycler.context)
        divider.drawable = ColorDrawable(resources.getColor(NPFog.d(2125453483)))
        recycler.addItemDecoration(divider)
        // The callback and the adapter share one list instance, so both see the same ids in the
        // same order.
        RecyclerUtils.setupAdapter(recycler, PickerCallback(this, langs, 1)).setItems(langs)

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the old view tree once its view is destroyed while
        // the fragment itself lives on.
        binding = null
    }

    /** How a previewed string is shown; [tag] names the form in the preview dialog's title. */
    enum class WType(val tag: String) {
        TOAST("toast"),
        DIALOG_ERROR("dialog_error"),
        SNACK_VIEW("snack_view"),
        SNACK_TIP("snack_tip"),
        SNACK_WARN("snack_warn"),
    }

    /**
     * One previewable string: its resource, the form it is shown in, and the value put into its
     * %s placeholder (null when the string takes none).
     */
    data class LanguageItem(val resId: Int, val type: WType, val arg: String? = null)
}
