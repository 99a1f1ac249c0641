/*
 * Lists a fixed set of suggestion strings that the user toggles by tapping, and sends the full set
 * of checked strings to editHelper after every change. A text field passes its trimmed text to
 * textListener after each edit. On attach the field is cleared and focused and the keyboard is
 * shown; on detach the keyboard is hidden. setData reorders the list so the selected suggestions
 * come last and marks them checked.
 */
package gallery.hidepictures.photovault.lockgallery.zl.dialogs.edit

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.syvinix.easyrv.BindingAdapter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ItemEditWantBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditSuggestBinding
import keyboard.showKeyboard
import recycler.linear
import recycler.setup

class WantFeaturesView(context: Context) : FrameLayout(context) {
    var editHelper: EditHelper? = null
    private val viewBinding by lazy {
        LayoutEditSuggestBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * These are read once at construction; setData compares incoming strings with these exact
     * texts, so any other strings in its input are dropped.
     */
    private val suggestions = listOf(
        context.getString(2131887307),
        context.getString(2131886130),
        context.getString(2131886444),
        context.getString(2131886582),
        context.getString(2131887151),
        context.getString(2131887339),
        context.getString(2131886352),
        context.getString(2131887343),
        context.getString(2131886706),
        context.getString(2131886447)
    )

    var textListener: ((String) -> Unit) = {}

    private val adapter: BindingAdapter?

    init {
        viewBinding.recyclerView.addItemDecoration(SpaceItemDecoration())
        viewBinding.recyclerView.linear(0, 30)
        adapter = viewBinding.recyclerView.setup {
            addViewType<String, ItemEditWantBinding>()
            onBind {
                val model = getModel<String>()
                val binding = getBinding<ItemEditWantBinding>()
                // The checked state lives in the adapter's checkedPosition and not in the model,
                // so a row must be bound again after it is toggled.
                binding.checkView.isSelected = this@setup.checkedPosition.contains(modelPosition)
                binding.tvWant.text = model
            }
            onClick(R.id.root) {
                if (this@setup.checkedPosition.contains(modelPosition)) {
                    this@setup.setChecked(modelPosition, false)
                } else {
                    this@setup.setChecked(modelPosition, true)
                }
            }
            // Binds the toggled row again, then reports every checked string, so the helper always
            // gets the whole selection rather than only the change.
            onChecked { position, _, _ ->
                notifyItemChanged(position)
                val list = getCheckedModels<String>()
                editHelper?.onFeaturesChanged(list.toSet())
            }
        }

        viewBinding.etWant.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Trimming turns "  abc " into "abc" and whitespace-only input into an empty
                // string.
                textListener.invoke(editable.toString().trim())
            }
        })

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Clearing the field triggers afterTextChanged, so textListener receives an empty string
        // each time the view is attached.
        viewBinding.etWant.setText("")
        viewBinding.etWant.apply {
            requestFocus()
            setFocusable(true)
            setFocusableInTouchMode(true)
            showKeyboard()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val c = ViewCompat.getWindowInsetsController(viewBinding.etWant)
        // Hides the on-screen keyboard through the insets controller found from the text field.
        c?.hide(WindowInsetsCompat.Type.ime())
    }

    fun setData(data: Set<String>) {
        // Old indices are cleared first, because the list order changes below and they would point
        // at the wrong rows.
        adapter?.checkedPosition?.clear()
        val selected = ArrayList<String>()
        val unselected = ArrayList<String>()
        // Splits the suggestions into two groups and keeps their original order inside each group.
        suggestions.withIndex().forEach {
            if (data.contains(it.value)) {
                selected.add(it.value)
            } else {
                unselected.add(it.value)
            }
        }
        // For example, with ten suggestions of which data contains two, the list has eight
        // unselected entries followed by two selected ones, and positions 8 and 9 are checked.
        val list = unselected + selected
        adapter?.models = list
        // Selected entries follow the unselected ones in the list
        adapter?.checkedPosition?.addAll(selected.withIndex().map { unselected.size + it.index })
        // A full refresh is used because both the order and the checked rows may have changed.
        adapter?.notifyDataSetChanged()
    }
}
