package app.ui.adapters

import android.view.View

/**
 * Click on one row of a [LanguageListAdapter]: the row at [position] becomes the checked one (every
 * row is rebound, so the old one is unchecked) and its index goes to the adapter's listener.
 */
class ItemClickListener(
    private val adapter: LanguageListAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.selectedIndex = position
        adapter.notifyDataSetChanged()
        adapter.listener.invoke(position)
    }
}
