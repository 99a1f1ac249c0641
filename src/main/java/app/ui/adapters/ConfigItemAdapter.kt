package app.ui.adapters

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
import app.feedback.AdSlotConfig

/**
 * The rows of a settings list (the settings screen, the debug screens). Each [AdSlotConfig] is one
 * row, its fields read as:
 * - gravity: the row type: [TYPE_ITEM] a plain row, [TYPE_SWITCH] a row with an on/off switch,
 *   [TYPE_GAP] an empty gap between two groups of rows, [TYPE_VALUE] a row that shows its current
 *   value on the right;
 * - height: the icon (a drawable resource, 0 for none), tag: the title, subtitle: a second line;
 * - padding: the row background (a drawable resource, 0 for none);
 * - enabled: a divider line under the row (another row of the group follows);
 * - visible: the switch state of a switch row; clickable: a red dot for a new feature;
 * - url: the value text of a value row.
 * Clicks are handled by the list's item click listener; the switch only shows the state.
 */
class ConfigItemAdapter(
    private val context: Context,
    private val items: List<AdSlotConfig>,
) : BaseAdapter() {

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): AdSlotConfig = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getViewTypeCount(): Int = 4

    override fun getItemViewType(position: Int): Int = when (items[position].gravity) {
        TYPE_SWITCH -> 1
        TYPE_GAP -> 2
        TYPE_VALUE -> 3
        else -> 0
    }

    /** Gaps are not rows: they cannot be tapped. */
    override fun isEnabled(position: Int): Boolean = items[position].gravity != TYPE_GAP

    override fun areAllItemsEnabled(): Boolean = false

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val item = items[position]
        if (item.gravity == TYPE_GAP) {
            val gap = convertView ?: View(context).apply {
                layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dp(12f))
            }
            return gap
        }
        val holder = (convertView?.tag as? RowHolder) ?: createRow()
        bind(holder, item)
        return holder.root
    }

    private fun bind(holder: RowHolder, item: AdSlotConfig) {
        if (item.padding != 0) holder.root.setBackgroundResource(item.padding) else holder.root.background = null
        if (item.height != 0) {
            holder.icon.setImageResource(item.height)
            holder.icon.visibility = View.VISIBLE
        } else {
            holder.icon.visibility = View.GONE
        }
        holder.title.text = item.tag
        holder.subtitle.text = item.subtitle
        holder.subtitle.visibility = if (TextUtils.isEmpty(item.subtitle)) View.GONE else View.VISIBLE
        holder.redDot.visibility = if (item.clickable) View.VISIBLE else View.GONE
        holder.value.visibility = if (item.gravity == TYPE_VALUE) View.VISIBLE else View.GONE
        holder.value.text = item.url
        holder.switch.visibility = if (item.gravity == TYPE_SWITCH) View.VISIBLE else View.GONE
        holder.switch.isChecked = item.visible
        holder.divider.visibility = if (item.enabled) View.VISIBLE else View.GONE
    }

    private fun createRow(): RowHolder {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
        }
        val line = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            minimumHeight = dp(56f)
            setPadding(dp(16f), dp(8f), dp(16f), dp(8f))
        }
        val icon = ImageView(context)
        line.addView(icon, LinearLayout.LayoutParams(dp(24f), dp(24f)).apply { marginEnd = dp(16f) })

        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f) }
        val subtitle = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            alpha = 0.6f
        }
        texts.addView(title)
        texts.addView(subtitle)
        line.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))

        val redDot = View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(Color.RED)
            }
        }
        line.addView(redDot, LinearLayout.LayoutParams(dp(8f), dp(8f)).apply { marginEnd = dp(8f) })

        val value = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            alpha = 0.6f
        }
        line.addView(value)

        val switch = SwitchCompat(context).apply {
            isClickable = false
            isFocusable = false
        }
        line.addView(switch)

        root.addView(line, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val divider = View(context).apply { setBackgroundColor(0x1F000000) }
        root.addView(divider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1).apply {
            marginStart = dp(56f)
        })
        val holder = RowHolder(root, icon, title, subtitle, redDot, value, switch, divider)
        root.tag = holder
        return holder
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()

    private class RowHolder(
        val root: LinearLayout,
        val icon: ImageView,
        val title: TextView,
        val subtitle: TextView,
        val redDot: View,
        val value: TextView,
        val switch: SwitchCompat,
        val divider: View,
    )

    companion object {
        const val TYPE_ITEM = 0
        const val TYPE_SWITCH = 2
        const val TYPE_GAP = 6
        const val TYPE_VALUE = 7
    }
}
