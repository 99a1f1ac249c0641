/*
 * Shows a list of ReasonType entries as text chips and styles each chip from the resources in
 * ReasonConfig. onCreateViewHolder sets the typeface and text size once per holder.
 * onBindViewHolder sets the text and selection colours on every bind and attaches a click listener
 * that holds the item, this adapter and the holder. getSelectedItems reads the selected flags back
 * from the same items list, so any change made to an item shows up there.
 */
package app.feedback.photo

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import reason.ReasonConfig
import app.reason.ReasonType
import callback.ResultHolder
import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.debug.DebugClickListener2
import np.NPFog

class CategoryAdapter(
    val items: ArrayList<ReasonType>,
    val config: ReasonConfig,
    val listener: ResultHolder<ArrayList<ReasonType>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    fun getSelectedItems(): ArrayList<ReasonType> {
        // Builds a new list in the order of items, so changing it leaves items untouched. The cast
        // works because mutableListOf() returns an ArrayList on the JVM.
        return items.filter { it.selected }.mapTo(mutableListOf(), { it }) as ArrayList
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChipViewHolder
        val item: ReasonType = items[position]
        holder.labelView.setText(item.content)
        // Runs on every bind because a recycled holder keeps the colours of whatever item it
        // showed before.
        styleChip(holder.labelView, item.selected)
        // A new listener is made on each bind so that it holds the item now at this position, not
        // one from an earlier bind.
        holder.itemView.setOnClickListener(DebugClickListener2(item, 1, this, holder))
    }

    /**
     * Both branches set the background and the text colour, so no style is left over from a
     * previous item; the colour values are resource ids resolved against the view's context.
     */
    fun styleChip(it: TextView, selected: Boolean) {
        val config = config
        if (selected) {
            it.setBackgroundResource(config.selectedBgRes)
            it.setTextColor(ContextCompat.getColor(it.context, config.selectedTextColor))
        } else {
            it.setBackgroundResource(config.unselectedBgRes)
            it.setTextColor(ContextCompat.getColor(it.context, config.unselectedTextColor))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View = LayoutInflater.from(parent.context).inflate(NPFog.d(2124732703), parent, false)
        val holder = ChipViewHolder(v)
        ((v.findViewById(NPFog.d(2124665417))) as TextView).apply {
            holder.labelView = this
            val config = config
            val typeface: Typeface? = config.typeface
            // With a null typeface, the layout's own typeface is kept.
            if (typeface != null) {
                setTypeface(typeface)
            }
            // getDimension already returns pixels, so the size is applied in PX to avoid scaling
            // it twice.
            val textSize = context.resources.getDimension(config.textSizeRes)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        }
        return holder
    }

    /**
     * labelView is set in onCreateViewHolder before the holder is returned; reading it earlier
     * would throw.
     */
    class ChipViewHolder : RecyclerView.ViewHolder {
        lateinit var labelView: TextView
        constructor(itemView: View) : super(itemView)
    }
}
