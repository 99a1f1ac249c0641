package app.upgradeui

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The upgrade dialog's list of feature lines, one text row per string. The dialog refills [items]
 * in place and then calls notifyDataSetChanged.
 */
class TextAdapter(val context: Context) : RecyclerView.Adapter<TextAdapter.TextHolder>() {

    val items = ArrayList<String>()

    class TextHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder {
        val textView = AppCompatTextView(context)
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return TextHolder(textView)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TextHolder, position: Int) {
        holder.textView.text = items[position]
    }
}
