/*
 * Handles a row click for one of two adapters chosen by kind, and the argument passed to invoke is
 * ignored. Kind 0 hands the item and position to LookupFilterAdapter.selectFilter. Any other kind
 * works as a feedback accordion: every other entry collapses, the clicked one toggles and the
 * whole list is redrawn.
 */
package com.bramerel.edit.neweditor

import androidx.recyclerview.widget.RecyclerView
import app.events.Analytics
import app.ui.adapters.FeedbackAdapter
import app.feedback.FeedBackState

class LookupSelectionHandler(
    val adapter: RecyclerView.Adapter<*>,
    val item: Any,
    val position: Int,
    val kind: Int,
) : Function1<Any?, Unit> {

    override operator fun invoke(context: Any?) {
        when (kind) {
            0 -> (adapter as LookupFilterAdapter).selectFilter(item as LookupFilterItem, position)
            else -> {
                val fbAdapter = adapter as FeedbackAdapter
                val feedData = item as FeedBackState
                for (entry in fbAdapter.data) {
                    if (entry != feedData) entry.expanded = false
                }
                val wasExpanded = feedData.expanded
                feedData.expanded = !wasExpanded
                // Analytics are logged only when an entry opens, with one event for each position
                // from 0 to 6, and other positions log nothing.
                if (!wasExpanded) {
                    when (position) {
                        0 -> Analytics.logEvent("faq", "action", "faq_click_findlock")
                        1 -> Analytics.logEvent("faq", "action", "faq_click_howlock")
                        2 -> Analytics.logEvent("faq", "action", "faq_click_howunlock")
                        3 -> Analytics.logEvent("faq", "action", "faq_click_recyclebin")
                        4 -> Analytics.logEvent("faq", "action", "faq_click_restore")
                        5 -> Analytics.logEvent("faq", "action", "faq_click_whetherlost")
                        6 -> Analytics.logEvent("faq", "action", "faq_click_ad")
                    }
                }
                // A full refresh is used because any number of other rows may have just collapsed.
                fbAdapter.notifyDataSetChanged()
            }
        }
    }
}
