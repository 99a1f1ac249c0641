/*
 * Binds a list of expandable feedback entries. Each entry is a header with an icon, a title and an
 * arrow, plus a body that is shown only while the entry is expanded. Header taps and option taps
 * go through ClickDebouncer to handler objects built on each bind. An expanded entry's text is
 * turned into simple HTML whose bold parts become custom tags for FeedbackLinkHandler. When the
 * entry has a hint and options, its option rows are rebuilt on every bind and locked once any
 * option is checked.
 */
package app.ui.adapters
import app.ui.adapters.OptionClickAction as FeedbackOptionClick

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchingLambda
import app.feedback.FeedBackState
import app.feedback.FeedbackLinkHandler
import app.intent.ClickDebouncer
import com.bramerel.edit.neweditor.LookupSelectionHandler
import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.help.activities.InstructionsActionHandler
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsActivity
import np.NPFog

class FeedbackAdapter(
    val activity: InstructionsActivity,
    val data: ArrayList<FeedBackState>,
    val listener: InstructionsActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() =
        data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as FeedbackViewHolder) {
            val item = data[position]

            // sortOrder is used directly as a drawable resource id.
            itemView.findViewById<ImageView>(NPFog.d(2124667945))!!.setImageResource(item.sortOrder)
            itemView.findViewById<TextView>(NPFog.d(2124667942))!!.text = item.name
            itemView.findViewById<ImageView>(NPFog.d(2124667948))!!.setImageResource(R.drawable.ic_arrow_drop_down)
            // The arrow is flipped 180 degrees while the entry is expanded, and the body below is
            // shown only then.
            itemView.findViewById<ImageView>(NPFog.d(2124667948))!!.rotation = if (item.expanded)
                180f else 0f
            itemView.findViewById<View>(NPFog.d(2124667910))!!.visibility = if (item.expanded)
                View.VISIBLE else View.GONE

            // A new handler is made on every bind, so it always carries the current entry and
            // position.
            ClickDebouncer.click(
                itemView.findViewById<View>(NPFog.d(2124665150))!!,
                LookupSelectionHandler(this@FeedbackAdapter, item, position, 1)
            )

            // A collapsed entry hides its split line and option area and returns here, so nothing
            // below runs for it.
            if (!item.expanded) {
                itemView.findViewById<View>(R.id.viewItemSplit)!!.visibility = View.GONE
                itemView.findViewById<View>(R.id.contentContainer)!!.visibility = View.GONE
                return
            }

            if (item.expanded) {
                itemView.findViewById<TextView>(NPFog.d(2124667910))?.apply {
                    // Example: "One\n\nTwo <b>tap</b>" becomes "One<br/><br/>Two
                    // <app/><click>tap</click>". Html.fromHtml hands tags it does not know, such
                    // as app and click, to the tag handler.
                    val html = item.label.replace("\n\n", "<br/><br/>").replace("\n", "<br/>")
                        .replace("<b>", "<app/><click>").replace("</b>", "</click>")
                    text = Html.fromHtml(
                        html,
                        null,
                        FeedbackLinkHandler(context, DispatchingLambda(4, this@FeedbackAdapter, item))
                    )
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }

            // Options appear only when the entry has both a non-empty hint and at least one
            // option; otherwise the else branch hides the area.
            if (item.hint.isNotEmpty() && item.items.size > 0) {
                itemView.findViewById<View>(R.id.viewItemSplit)!!.visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.contentContainer)!!.visibility = View.VISIBLE

                itemView.findViewById<TextView>(NPFog.d(2124667908))!!.text = item.hint

                val subItems = item.items
                // True if any option is checked; this decides below whether every option row is
                // enabled.
                val isChecked = subItems.any { it.isChecked }

                val layout = itemView.findViewById<ViewGroup>(NPFog.d(2124667912))!!.apply {
                    // Clearing first stops a recycled holder from keeping option rows from an
                    // earlier bind.
                    removeAllViews()
                }

                subItems.forEach { subItem ->
                    val view = LayoutInflater.from(activity).inflate(R.layout.feedback_text_layout, null).apply {
                        // A checked option shows its mark and a green title.
                        findViewById<View>(NPFog.d(2124667914))!!.visibility = if (subItem.isChecked)
                            View.VISIBLE else View.GONE

                        findViewById<TextView>(NPFog.d(2124667913))!!.apply {
                            text = subItem.title
                            if (subItem.isChecked)
                                setTextColor(ContextCompat.getColor(context, R.color.green_text))
                        }

                        // once any option is checked, no option can be picked again
                        findViewById<View>(NPFog.d(2124667915))!!.isEnabled = !isChecked
                        findViewById<View>(NPFog.d(2124667913))!!.isEnabled = !isChecked

                        // FeedbackOptionClick is the import alias of OptionClickAction; it
                        // receives the option, the row position and this adapter.
                        ClickDebouncer.click(
                            findViewById<View>(NPFog.d(2124667915))!!,
                            FeedbackOptionClick(subItem, position, 0, this@FeedbackAdapter)
                        )

                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            bottomMargin =
                                activity.resources.getDimensionPixelSize(R.dimen.tiny_margin)
                        }
                    }
                    layout.addView(view)
                }
            } else {
                itemView.findViewById<View>(R.id.viewItemSplit)!!.visibility = View.GONE
                itemView.findViewById<View>(R.id.contentContainer)!!.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FeedbackViewHolder(
            LayoutInflater.from(parent.context).inflate(
                NPFog.d(2124732749), parent, false
            )
        )
    }

    /**
     * Holds no view references, so onBindViewHolder looks views up with findViewById on each bind.
     */
    class FeedbackViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
