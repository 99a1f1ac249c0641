/*
 * Click handler for one instructions row: it collapses every other item, toggles this one, and
 * when the row opens, passes a fixed string for positions 0 to 6 to a_2.i before redrawing the
 * whole list.
 */
package gallery.hidepictures.photovault.lockgallery.zl.adapters

import android.annotation.SuppressLint
import android.support.v4.media.a_2
import android.view.View
import instructions.InstructionsItem

internal class InstructionsAdapterOnBindViewHolderClosure(
    private val adapter: InstructionsAdapter,
    private val ins: InstructionsItem,
    private val position: Int
) : (View?) -> Unit {
    @SuppressLint("NotifyDataSetChanged")
    override fun invoke(it: View?) {
        // Other items are closed first so that at most one stays expanded; ins is skipped so that
        // its own state survives until it is toggled.
        adapter.items.forEach { i ->
            if (i != ins) {
                i.isExpanded = false
            }
        }
        ins.isExpanded = !ins.isExpanded
        if (ins.isExpanded) {
            // Positions above 6 open without any call.
            when (position) {
                0 -> a_2.i("faq", "action", "faq_click_findlock")
                1 -> a_2.i("faq", "action", "faq_click_howlock")
                2 -> a_2.i("faq", "action", "faq_click_howunlock")
                3 -> a_2.i("faq", "action", "faq_click_recyclebin")
                4 -> a_2.i("faq", "action", "faq_click_restore")
                5 -> a_2.i("faq", "action", "faq_click_whetherlost")
                6 -> a_2.i("faq", "action", "faq_click_ad")
            }
        }
        adapter.notifyDataSetChanged()
    }
}
