/*
 * Combines a text input with a list of ten fixed suggestion strings. Typed text goes to
 * textListener, and the list marks which suggestions are chosen. setData reorders the list so
 * chosen suggestions sit at the end and marks those positions selected in the adapter. Attaching
 * the view clears the input, focuses it and opens the keyboard; detaching hides the keyboard.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs.edit

import app.list.ItemAdapter as BindingAdapter
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditSuggestBinding
import keyboard.focusAndShowKeyboard
import recycler.setupAdapter
import recycler.setupLayout

class EditSuggestView(context: Context) : FrameLayout(context) {
    private val binding: LayoutEditSuggestBinding by lazy {
        LayoutEditSuggestBinding.inflate(LayoutInflater.from(context), this, true)
    }
    var editHelper: FeatureSelectionState? = null
    /**
     * This order is kept within both the unchosen and chosen groups that setData builds.
     */
    private val suggestions = listOf(
        context.getString(2131887492),
        context.getString(2131886130),
        context.getString(2131886537),
        context.getString(2131886694),
        context.getString(2131887316),
        context.getString(2131887524),
        context.getString(2131886426),
        context.getString(2131887528),
        context.getString(2131886825),
        context.getString(2131886540)
    )

    /**
     * Called after every edit with the trimmed text. This includes the empty string produced when
     * onAttachedToWindow clears the field, since setText also runs afterTextChanged.
     */
    var textListener: (String) -> Unit = {}
    private val adapter: BindingAdapter?

    init {
        binding.suggestList.addItemDecoration(ItemSpacingDecoration())
        val recyclerView = binding.suggestList
        recyclerView.setupLayout(0, 30)
        adapter = recyclerView.setupAdapter { holder, item, isSelected, listener, _ ->
            holder.tvNum.text = item
            holder.tvNum.isSelected = isSelected
            // Row clicks are forwarded to the listener the adapter supplies with each bind.
            holder.root.setOnClickListener {
                listener.onClick(it)
            }
        }
        binding.suggestInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                textListener(s.toString().trim())
            }
        })
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.suggestInput.setText("")
        val etWant = binding.suggestInput
        etWant.requestFocus()
        etWant.isFocusable = true
        etWant.isFocusableInTouchMode = true
        focusAndShowKeyboard(etWant)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ViewCompat.getWindowInsetsController(binding.suggestInput)?.hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * Suggestions not in data come first and those in data last, each group in its base order.
     * With two of the ten suggestions in data, lastList has 8 entries, firstList has 2, and
     * indices 8 and 9 are selected. Entries in data that are not suggestions are ignored.
     */
    fun setData(data: Set<String>) {
        // Cleared before the reorder so indices from the previous order do not carry over.
        adapter?.selected?.clear()
        val firstList = mutableListOf<String>()
        val lastList = mutableListOf<String>()
        for (i in suggestions) {
            if (data.contains(i)) {
                firstList.add(i)
            } else {
                lastList.add(i)
            }
        }
        adapter?.updateItems(lastList + firstList)
        adapter?.selected?.addAll(lastList.size until lastList.size + firstList.size)
        adapter?.notifyDataSetChanged()
    }
}
