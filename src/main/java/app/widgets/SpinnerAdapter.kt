/*
 * ArrayAdapter for spinners that builds drop-down rows from the same simple_spinner_item view as
 * the closed spinner. It restyles each row with the given text color, equal padding on all sides
 * and a solid background.
 */
package app.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

public class SpinnerAdapter<T>(
    context: Context,
    items: Array<T>,
    val textColor: Int,
    val backgroundColor: Int,
    val padding: Int
) : ArrayAdapter<T>(context, android.R.layout.simple_spinner_item, items) {
    public override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Drop-down rows come from getView, so they share the selected item's layout. The styling
        // is applied again on each call because a recycled view may still carry earlier settings.
        val view: View = getView(position, convertView, parent)
        val textView = view.findViewById<TextView>(android.R.id.text1)
        textView.setTextColor(this.textColor)
        val padding = this.padding
        textView.setPadding(padding, padding, padding, padding)
        textView.setBackground(ColorDrawable(this.backgroundColor))
        return view
    }
}
