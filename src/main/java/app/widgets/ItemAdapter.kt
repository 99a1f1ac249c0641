/*
 * RecyclerView adapter that shows each OptionItem from a list owned by the caller as one
 * item_screen row. A row shows the title text and two indicator views whose visibility follows the
 * item's selected and favorite flags. The list is used as given, so the owner must call a notify
 * method after changing it.
 */
package app.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util5.ViewUtils
import gallery.hidepictures.photovault.lockgallery.R
import model.OptionItem as ItemModel

class ItemAdapter(val items: ArrayList<ItemModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    public override fun getItemCount(): Int {
        return this.items.size
    }

    public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder is the only place holders are created, and it
        // always returns an ItemViewHolder.
        val itemHolder = holder as ItemViewHolder
        val item = this.items[position]
        val titleRoot = itemHolder.itemView
        // Views are looked up on every bind because the holder caches none. !! throws if the
        // layout has no R.id.title.
        titleRoot.findViewById<TextView>(R.id.title)!!.setText(item.title)
        val firstRoot = itemHolder.itemView
        ViewUtils.setVisible(firstRoot.findViewById<View>(R.id.first), item.selected)
        val secondRoot = itemHolder.itemView
        ViewUtils.setVisible(secondRoot.findViewById<View>(R.id.second), item.favorite)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.getContext())
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.item_screen, parent, false)
        return ItemViewHolder(view)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
