package widgets

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

/**
 * Gives the spinner's shown item [textColor] each time an item is selected, then hands the event on
 * to [listener], the spinner's listener from before, so its callers still get the selection.
 */
class MySpinnerItemListener(
    private val textColor: Int,
    private val listener: AdapterView.OnItemSelectedListener?
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        (parent?.getChildAt(0) as? TextView)?.setTextColor(textColor)
        listener?.onItemSelected(parent, view, position, id)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        listener?.onNothingSelected(parent)
    }
}
