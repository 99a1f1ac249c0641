/*
 * Lists ten fixed suggestion strings in a RecyclerView next to a text field. setData reorders the
 * list so previously chosen entries sit at the end and records their indices in the adapter's
 * selectedPositions, which onBind reads to mark rows as selected. Every edit of the field reports
 * the trimmed text through textListener. Attaching the view clears the field and shows the soft
 * keyboard, and detaching hides it.
 */
package gallery.hidepictures.photovault.lockgallery.dialogs.edit

import app.list.ItemAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import gallery.hidepictures.photovault.lockgallery.databinding.ItemFeatureBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditSuggestBinding
import keyboard.showKeyboard
import np.NPFog
import recycler.RecyclerUtils

/**
 * Suggestion chips plus a free-text input field.
 */
@SuppressLint("NotifyDataSetChanged")
class EditSuggestView(context: Context) : FrameLayout(context) {

    /** Receives the selected suggestions. */
    var editHelper: EditSelectionHolder? = null

    /** Callback receiving the trimmed free-text suggestion. */
    var textListener: (String) -> Unit = {}

    private val viewBinding: LayoutEditSuggestBinding by lazy {
        LayoutEditSuggestBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Declared before adapter, so it already exists when construction reaches the adapter
     * initializer. Only setData hands these strings to the adapter.
     */
    private val suggestions = listOf(
        context.getString(NPFog.d(2126241074)),
        context.getString(NPFog.d(2126239791)),
        context.getString(NPFog.d(2126240151)),
        context.getString(NPFog.d(2126240313)),
        context.getString(NPFog.d(2126240926)),
        context.getString(NPFog.d(2126241107)),
        context.getString(NPFog.d(2126240063)),
        context.getString(NPFog.d(2126241103)),
        context.getString(NPFog.d(2126240443)),
        context.getString(NPFog.d(2126240146))
    )

    /**
     * Built in a property initializer, so the RecyclerView is configured during construction.
     * onBind reads this property later, once the assignment has completed.
     */
    private val adapter: ItemAdapter? = viewBinding.suggestList.run {
        addItemDecoration(ItemSpacingDecoration())
        RecyclerUtils.setupLayout(this, 0, 30)
        // One row type: a suggestion String shown in an item_feature row (a lone text view).
        RecyclerUtils.setupAdapter(this) { itemAdapter, _ ->
            val viewType = View.generateViewId()
            // Every String item maps to the same generated view type, so one binding class serves
            // all rows.
            itemAdapter.typePool[String::class.java] = { viewType }
            itemAdapter.bindingClasses[viewType] = ItemFeatureBinding::class.java
            itemAdapter.onBind = { holder: ItemAdapter.AdapterBinding ->
                val view = holder.itemView
                val position = holder.bindingAdapterPosition
                val name = itemAdapter.getItem(position)
            (view as TextView).text = name as String
            view.isSelected = this@EditSuggestView.adapter?.selectedPositions?.contains(position) == true
            }
        }
    }

    init {
        viewBinding.suggestInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Fires on every change, including the clearing in onAttachedToWindow, which sends
                // an empty string.
                textListener.invoke(s.toString().trim())
            }
        })
    }

    /** Refreshes the chips from the previous selection set. */
    fun setData(data: Set<String>) {
        adapter?.selectedPositions?.clear()
        val selectedName = ArrayList<String>()
        val unselectedName = ArrayList<String>()
        // Example: with suggestions A, B, C and data {B}, the items become [A, C, B] and the
        // selected positions are {2}. Strings in data that are not suggestions are ignored.
        suggestions.forEach {
            if (data.contains(it)) {
                selectedName.add(it)
            } else {
                unselectedName.add(it)
            }
        }
        adapter?.setItems(unselectedName + selectedName)
        // After the reorder, selected items occupy indices unselectedName.size until the end, and
        // that range is recorded. With no selections the range is empty.
        adapter?.selectedPositions?.addAll(unselectedName.size..(unselectedName.size + selectedName.size - 1))
        adapter?.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach starts from an empty field, so text typed during an earlier showing is not
        // kept.
        viewBinding.suggestInput.setText("")
        val etWant = viewBinding.suggestInput
        etWant.requestFocus()
        etWant.isFocusable = true
        etWant.isFocusableInTouchMode = true
        etWant.showKeyboard()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the input method through the field's window insets controller. If no controller is
        // available, nothing is hidden.
        ViewCompat.getWindowInsetsController(viewBinding.suggestInput)?.hide(WindowInsetsCompat.Type.ime())
    }
}
