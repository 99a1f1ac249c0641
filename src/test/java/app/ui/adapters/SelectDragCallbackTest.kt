/*
 * Lays out a real RecyclerView so a dragged holder has an adapter position. It then calls
 * SelectDragCallback.onMove with a target holder that never joined the list.
 */
package app.ui.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.biz.select.SelectionHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Dragging a cell onto one that is being removed (no adapter position) leaves the order alone. */
@RunWith(RobolectricTestRunner::class)
class SelectDragCallbackTest {

    @Test
    fun aTargetWithoutPositionIsIgnored() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // Measuring and laying out makes the view holders for the three items, so position 2 can
        // be looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 1000)
        // Position 2 is the last of the three rows in this 1000 px high list.
        val dragged = list.findViewHolderForAdapterPosition(2)!!
        // This holder was never attached to a RecyclerView, so its adapter position is
        // RecyclerView.NO_POSITION.
        val removed = object : RecyclerView.ViewHolder(View(context)) {}
        val items = arrayListOf("a", "b", "c")

        // onMove still returns true, but the list held by SelectionHolder must keep its order.
        assertTrue(SelectDragCallback(SelectionHolder(items, null)).onMove(list, dragged, removed))
        assertEquals(listOf("a", "b", "c"), items)
    }
}
