/*
 * Shows feedback reasons in a RecyclerView, styled from a FeedbackConfig, and lets the caller read
 * back the chosen ones. onCreateViewHolder inflates a row, finds its TextView and applies the
 * config's typeface (when set) and text size once per holder. onBindViewHolder sets the reason
 * text, attaches an ActionClickListener for that item and applies the selected or unselected
 * colors. The selected flag lives on each FeedbackReason in items, so styling and getSelectedItems
 * both read that shared state.
 */
package app.feedback

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.compat.ColorUtils
import app.runnable.tasks.ReasonSelectListener
import gallery.hidepictures.photovault.lockgallery.R
import reason.FeedbackConfig
import reason.ReasonType as FeedbackReason
import java.util.ArrayList

class ReasonAdapter(val items: ArrayList<FeedbackReason>, val config: FeedbackConfig, val callback: ReasonSelectListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = 2131558847
        val itemView = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val holder = TypeViewHolder(itemView)
        holder.label = itemView.findViewById<TextView>(R.id.tv_type)!!
        config.typeface?.let { holder.label!!.typeface = it }
        // config.textSize is a dimension resource id, and getDimension already returns pixels, so
        // the unit must be COMPLEX_UNIT_PX to avoid scaling the size a second time.
        holder.label!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.label!!.context.resources.getDimension(config.textSize))
        return holder
    }

    fun getSelectedItems(): ArrayList<FeedbackReason> {
        // Builds a new list and leaves items unchanged; when nothing is selected the result is
        // empty, not null.
        return items.filterTo(ArrayList()) { it.selected }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as TypeViewHolder
        val feedbackReason = items[position]
        h.label!!.text = feedbackReason.content
        h.itemView.setOnClickListener(ActionClickListener(feedbackReason, 0, this, h))
        applyItemStyle(h.label!!, feedbackReason.selected)
    }

    /**
     * Both branches set background and text color together, so a recycled row never keeps the
     * other state's look.
     */
    fun applyItemStyle(button: TextView, selected: Boolean) {
        if (selected) {
            button.setBackgroundResource(config.selectedBackground)
            button.setTextColor(ColorUtils.getColor(button.context, config.selectedTextColor))
        } else {
            button.setBackgroundResource(config.unselectedBackground)
            button.setTextColor(ColorUtils.getColor(button.context, config.unselectedTextColor))
        }
    }

    inner class TypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var label: TextView

    }
}
