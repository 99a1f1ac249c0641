package app.ui.adapters

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import app.gallery.model.FolderItem

/**
 * The single-choice folder list of the pager's options dialog: one checkable row a folder, the
 * row of the selected item checked. [selectedIndex] is the position of the selected item (-1 when
 * none is), kept in step with [items] and with taps on the rows.
 */
class PagerPosition(
    private val activity: Activity,
    items: ArrayList<FolderItem>?,
    private val darkMode: Boolean,
) : BaseAdapter() {

    @JvmField
    var items: ArrayList<FolderItem> = items ?: ArrayList()

    @JvmField
    var selectedIndex: Int = findSelected()

    private fun findSelected(): Int = items.indexOfFirst { it.selected }

    override fun notifyDataSetChanged() {
        selectedIndex = findSelected()
        super.notifyDataSetChanged()
    }

    /** Makes [position] the one selected row; a position outside the list changes nothing. */
    fun select(position: Int) {
        if (position !in items.indices) {
            return
        }
        items.forEachIndexed { index, item -> item.selected = index == position }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): FolderItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = (convertView as? CheckedTextView)
            ?: LayoutInflater.from(activity)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        val item = items[position]
        row.text = item.name.ifEmpty { item.path }
        row.isChecked = item.selected
        if (darkMode) {
            row.setTextColor(Color.WHITE)
        }
        row.setOnClickListener { select(position) }
        return row
    }
}
