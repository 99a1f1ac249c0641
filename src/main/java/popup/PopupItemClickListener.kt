package popup

import android.view.View
import android.widget.AdapterView
import android.widget.ListPopupWindow

/**
 * A tap on an option of a settings row's popup: hands the option's position to [onSelect], then
 * closes [popup].
 */
class PopupItemClickListener(
    private val onSelect: (Int) -> Unit,
    private val popup: ListPopupWindow
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        onSelect.invoke(position)
        popup.dismiss()
    }
}
