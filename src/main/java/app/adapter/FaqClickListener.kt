/*
 * Handles a tap on a FAQ title so that at most the tapped item stays expanded. Every other item in
 * the adapter's list is collapsed first, then the tapped item's state flips. On expansion, faqType
 * picks one of seven event names passed to SwitchingCallback.reportError; any other value reports
 * nothing.
 */
package app.adapter

import android.view.View
import app.callbacks.SwitchingCallback
import cleanup.overview.FaqItem

class FaqClickListener(
    private val adapter: InstructionsAdapter,
    private val item: FaqItem,
    private val faqType: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.items.forEach {
            if (it != item) {
                it.expanded = false
            }
        }
        val newExpandedState = !item.expanded
        item.expanded = newExpandedState
        if (newExpandedState) {
            when (faqType) {
                0 -> SwitchingCallback.reportError("faq", "action", "faq_click_findlock")
                1 -> SwitchingCallback.reportError("faq", "action", "faq_click_howlock")
                2 -> SwitchingCallback.reportError("faq", "action", "faq_click_howunlock")
                3 -> SwitchingCallback.reportError("faq", "action", "faq_click_recyclebin")
                4 -> SwitchingCallback.reportError("faq", "action", "faq_click_restore")
                5 -> SwitchingCallback.reportError("faq", "action", "faq_click_whetherlost")
                6 -> SwitchingCallback.reportError("faq", "action", "faq_click_ad")
            }
        }
        // A full refresh is needed because collapsing other items can change any row, not only the
        // tapped one.
        adapter.notifyDataSetChanged()
    }

}
