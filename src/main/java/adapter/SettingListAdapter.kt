/*
 * Builds each settings row in code rather than from a layout. getView gives a gap item a bare
 * spacer view and any other item a LinearLayout row whose child views are kept in a RowHolder
 * stored as the row's tag. A recycled row is found again through that tag, and bind sets every
 * child's content and visibility again, so nothing from the item it showed before carries over.
 */
package adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import gallery.hidepictures.photovault.lockgallery.R
import model.SettingItem

/**
 * The rows of the settings screen's list, one [SettingItem] each: by settingType a plain row (0), a
 * row with an on/off switch (2), the gap between two groups (6), or a row that shows its value
 * (subTitle) and an arrow (7). The row background is the item's background drawable; the arrow has
 * the id `card`, so a tap can anchor a popup on it. Clicks go to the list's item click listener; the
 * switch only shows the state. The list is read live, so the screen rebuilds it in place and calls
 * notifyDataSetChanged().
 */
class SettingListAdapter(
    private val context: Context,
    private val items: List<SettingItem>,
) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): SettingItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Full rows are type 0 and gap spacers type 1, so a recycled spacer is never handed back for a
     * full row or the other way round; getItemViewType must stay below this count.
     */
    override fun getViewTypeCount(): Int = 2

    override fun getItemViewType(position: Int): Int = if (items[position].settingType == TYPE_GAP) 1 else 0

    /**
     * Because areAllItemsEnabled returns false, the list asks this for each row, and gap rows
     * cannot be tapped or selected.
     */
    override fun isEnabled(position: Int): Boolean = items[position].settingType != TYPE_GAP

    override fun areAllItemsEnabled(): Boolean = false

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = items[position]
        // A recycled spacer is returned as it is, since every spacer is the same 12dp-high empty
        // view.
        if (item.settingType == TYPE_GAP) {
            return convertView ?: View(context).apply {
                layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dp(12f))
            }
        }
        // A convertView whose tag is not a RowHolder gets a fresh row rather than a failed cast.
        val holder = (convertView?.tag as? RowHolder) ?: createRow()
        bind(holder, item)
        return holder.root
    }

    private fun bind(holder: RowHolder, item: SettingItem) {
        // The background is cleared when it is 0, so a recycled row does not keep the drawable of
        // the item it showed before.
        if (item.background != 0) holder.root.setBackgroundResource(item.background) else holder.root.background = null
        if (item.icon != 0) {
            holder.icon.setImageResource(item.icon)
            holder.icon.visibility = View.VISIBLE
        } else {
            holder.icon.visibility = View.GONE
        }
        holder.title.text = item.title
        // For example, a value row with subTitle "Medium" hides the second line and shows "Medium"
        // before the arrow. A plain row with an empty subTitle hides both.
        val isValueRow = item.settingType == TYPE_VALUE
        // A value row shows its subTitle on the right as the value; other rows show it as a second line.
        holder.subtitle.text = item.subTitle
        holder.subtitle.visibility =
            if (isValueRow || item.dontShowSubtitle || TextUtils.isEmpty(item.subTitle)) View.GONE else View.VISIBLE
        holder.value.text = item.subTitle
        holder.value.visibility = if (isValueRow && !TextUtils.isEmpty(item.subTitle)) View.VISIBLE else View.GONE
        holder.newMark.visibility = if (item.isNewMark) View.VISIBLE else View.GONE
        holder.arrow.visibility = if (item.showArrow) View.VISIBLE else View.GONE
        // Rebinding always clears any rotation left on a recycled arrow.
        holder.arrow.rotation = 0f
        holder.switch.visibility = if (item.settingType == TYPE_SWITCH) View.VISIBLE else View.GONE
        // The checked state is set even when the switch is hidden; only switch rows show it.
        holder.switch.isChecked = item.switchOpen
    }

    private fun createRow(): RowHolder {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = dp(56f)
            setPadding(dp(16f), dp(8f), dp(16f), dp(8f))
            layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
        }
        val icon = ImageView(context)
        root.addView(icon, LinearLayout.LayoutParams(dp(24f), dp(24f)).apply { marginEnd = dp(16f) })

        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
        val subtitle = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            alpha = 0.6f
        }
        texts.addView(title)
        texts.addView(subtitle)
        // Width 0 with weight 1 lets the text column take all the space left by the icon, mark,
        // value, arrow and switch, which pushes those to the right edge.
        root.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        val newMark = View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.RED)
            }
        }
        root.addView(newMark, LinearLayout.LayoutParams(dp(8f), dp(8f)).apply { marginEnd = dp(8f) })

        val value = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            alpha = 0.6f
        }
        root.addView(value)

        val arrow = ImageView(context).apply {
            id = R.id.card
            setImageResource(R.drawable.ic_arrow_drop_down)
        }
        root.addView(arrow, LinearLayout.LayoutParams(dp(24f), dp(24f)))

        val switch = SwitchCompat(context).apply {
            // The switch takes no taps or focus, so a tap on it reaches the row and the list's
            // item click listener.
            isClickable = false
            isFocusable = false
        }
        root.addView(switch)

        val holder = RowHolder(root, icon, title, subtitle, newMark, value, arrow, switch)
        // The tag is how getView finds this holder again when the row is recycled.
        root.tag = holder
        return holder
    }

    /**
     * Converts dp to pixels for the screen density and truncates the result: 12dp at density 1.5
     * gives 18 px, and 16dp at density 2.0 gives 32 px.
     */
    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

    private class RowHolder(
        val root: LinearLayout,
        val icon: ImageView,
        val title: TextView,
        val subtitle: TextView,
        val newMark: View,
        val value: TextView,
        val arrow: ImageView,
        val switch: SwitchCompat,
    )

    /**
     * Any settingType other than 2, 6 or 7 is drawn as a plain row.
     */
    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_SWITCH = 2
        const val TYPE_GAP = 6
        const val TYPE_VALUE = 7
    }
}
