/*
 * Renders FAQ entries as expandable rows: a title bar with an icon and an arrow, a message body,
 * and an optional block of feedback options. Tapping the title goes through FaqClickListener,
 * which changes the shared items list and calls notifyDataSetChanged. Because of that, every
 * expanded or collapsed look here comes from item.expanded at bind time. Expanded rows turn the
 * message into HTML whose custom tags go to ClickableHtmlTagHandler. The feedback options are
 * rebuilt on each bind, and each one gets a FeedbackClickListener.
 */
package app.adapter

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.MultiActionLambda
import app.util5.ViewClickUtils
import cleanup.overview.ClickableHtmlTagHandler
import cleanup.overview.FaqItem
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsActivity
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsClickHandler

/**
 * items is public because FaqClickListener reads it and changes the expanded flags of its entries.
 */
class InstructionsAdapter(
    private val activity: InstructionsActivity,
    val items: ArrayList<FaqItem>,
    val callback: InstructionsClickHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_instructions, parent, false)
        return InstructionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as InstructionViewHolder
        val item = items[position]
        holder.itemView.findViewById<ImageView>(R.id.img_icon)!!.setImageResource(item.iconResId)
        holder.itemView.findViewById<TextView>(R.id.tv_title)!!.setText(item.title)
        holder.itemView.findViewById<ImageView>(R.id.img_arrow)!!
            .setImageResource(R.drawable.ic_instructions_expand_arrow)
        holder.itemView.findViewById<ImageView>(R.id.img_arrow)!!
            .setRotation(if (item.expanded) 180f else 0f)
        holder.itemView.findViewById<View>(R.id.tv_message)!!
            .setVisibility(if (item.expanded) View.VISIBLE else View.GONE)
        // The row position is passed as the FAQ type, so the reported event depends on where the
        // item sits in the list. Position 0 reports faq_click_findlock and position 6 reports
        // faq_click_ad; positions beyond 6 report nothing.
        ViewClickUtils.setClickListener(
            holder.itemView.findViewById<View>(R.id.layout_title)!!,
            onClick = FaqClickListener(this, item, position)
        )

        // A collapsed row also hides the feedback block and the bottom divider, along with the
        // message hidden above.
        if (!item.expanded) {
            holder.itemView.findViewById<View>(R.id.layout_feedback)!!
                .setVisibility(View.GONE)
            holder.itemView.findViewById<View>(R.id.divider_bottom)!!
                .setVisibility(View.GONE)
        } else {
            if (item.expanded) {
                val messageView = holder.itemView.findViewById<TextView>(R.id.tv_message)
                if (messageView != null) {
                    // For example, "<b>Tap</b> here\nnext" becomes "<app/><click>Tap</click>
                    // here<br/>next".
                    var message = item.message
                    // Turn line breaks and bold tags into markup the tag handler understands
                    message = message
                        .replace("\n\n", "<br/><br/>")
                        .replace("\n", "<br/>")
                        .replace("<b>", "<app/><click>")
                        .replace("</b>", "</click>")

                    val context = messageView.context
                    // The image getter is null. Tags that Html does not know, such as click and
                    // app, go to the tag handler, which is built with a MultiActionLambda holding
                    // 4, this adapter and the item.
                    messageView.text = Html.fromHtml(
                        message,
                        null,
                        ClickableHtmlTagHandler(context, MultiActionLambda(4, this@InstructionsAdapter, item))
                    )
                    // LinkMovementMethod lets clickable spans in the message receive taps.
                    messageView.movementMethod = LinkMovementMethod.getInstance()
                }
            }
            // The feedback block appears only when the title is non-empty and there is at least
            // one option. Otherwise it is hidden, as in collapsed rows.
            if (item.feedbackTitle.length > 0 && item.feedbackOptions.size > 0) {
                holder.itemView.findViewById<View>(R.id.layout_feedback)!!
                    .setVisibility(View.VISIBLE)
                holder.itemView.findViewById<View>(R.id.divider_bottom)!!
                    .setVisibility(View.VISIBLE)

                holder.itemView.findViewById<TextView>(R.id.tv_feedback_title)!!
                    .setText(item.feedbackTitle)
                // Once any option is checked, the icon and text of every option in this row are
                // disabled.
                val hasSelectedOption = item.feedbackOptions.any { it.checked }
                // The old option views are cleared first. Otherwise a rebound or recycled row
                // would pile up duplicate options.
                holder.itemView.findViewById<ViewGroup>(R.id.layout_recommend_options)!!
                    .removeAllViews()
                for (option in item.feedbackOptions) {
                    // Inflating with a null parent drops the XML layout params, so width and
                    // margin are set explicitly below.
                    val optionView: View = LayoutInflater.from(activity)
                        .inflate(R.layout.item_feedback_option, null)
                    optionView.findViewById<View>(R.id.iv_selected)!!
                        .setVisibility(if (option.checked) View.VISIBLE else View.GONE)
                    val tvText =
                        optionView.findViewById<TextView>(R.id.tv_option)!!
                    tvText.setText(option.text)
                    // Option views are freshly inflated on each bind, so unchecked options need no
                    // color reset.
                    if (option.checked) {
                        tvText.setTextColor(
                            ContextCompat.getColor(
                                tvText.context, R.color.color_4a81ff
                            )
                        )
                    }
                    optionView.findViewById<View>(R.id.iv_feedback_option)!!
                        .setEnabled(!hasSelectedOption)
                    optionView.findViewById<View>(R.id.tv_option)!!
                        .setEnabled(!hasSelectedOption)
                    // Only the option's icon view takes the click. It gets the option, this
                    // adapter and the row position.
                    ViewClickUtils.setClickListener(
                        optionView.findViewById<View>(R.id.iv_feedback_option)!!, onClick = FeedbackClickListener(
                            option,
                            this,
                            position
                        )
                    )

                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.bottomMargin =
                        activity.getResources().getDimensionPixelSize(R.dimen.dimen_11)
                    optionView.setLayoutParams(layoutParams)
                    holder.itemView.findViewById<ViewGroup>(R.id.layout_recommend_options)!!
                        .addView(optionView)
                }
            } else {
                holder.itemView.findViewById<View>(R.id.layout_feedback)!!
                    .setVisibility(View.GONE)
                holder.itemView.findViewById<View>(R.id.divider_bottom)!!
                    .setVisibility(View.GONE)
            }
        }
    }

    class InstructionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

}
