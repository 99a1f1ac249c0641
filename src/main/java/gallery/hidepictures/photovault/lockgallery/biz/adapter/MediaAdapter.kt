/*
 * Builds a MediaBindingAdapter with stable IDs, passes it and the RecyclerView to a
 * MediaLambdaDispatcher, attaches it, and installs a hover grid layout manager with the given span
 * count. Each span count change resizes the recycled-view pool for the media and directory view
 * types. A span-size lookup reads items from the same adapter, so the adapter must be attached
 * before the grid is used.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvinix.easyrv.layoutmanager.HoverGridLayoutManager
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectListener
import app.lambda.MediaLambdaDispatcher

fun setupMediaAdapter(
    recyclerView: RecyclerView,
    spanCount: Int,
    mediaItemClickListener: AdapterDelegate,
    dragSelectListener: DragSelectListener?,
): MediaBindingAdapter {
    val mediaAdapter: MediaBindingAdapter
    val lambdaDispatcher = MediaLambdaDispatcher(2)
    mediaAdapter = MediaBindingAdapter(mediaItemClickListener, dragSelectListener)
    // This must run before the adapter is attached, because RecyclerView rejects a stable-ID
    // change once the adapter has observers.
    mediaAdapter.setHasStableIds(true)
    lambdaDispatcher.invoke(mediaAdapter, recyclerView)
    recyclerView.adapter = mediaAdapter

    recyclerView.layoutManager = object :
        HoverGridLayoutManager(recyclerView.context, spanCount) {
        // Keep the recycled view pool large enough for eight rows at the current span count
        override fun setSpanCount(newSpanCount: Int) {
            super.setSpanCount(newSpanCount)
            // A null view type leaves the pool limit unchanged; otherwise span 4 allows 32
            // recycled views.
            mediaAdapter.findViewTypeOf(MediaItem::class.java)?.toInt()?.let {
                recyclerView.recycledViewPool.setMaxRecycledViews(it, 8 * newSpanCount)
            }

            mediaAdapter.findViewTypeOf(DirectoryItem::class.java)?.toInt()?.let {
                recyclerView.recycledViewPool.setMaxRecycledViews(it, 8 * newSpanCount)
            }
        }
    }
    val gridLayoutManager = recyclerView.layoutManager as GridLayoutManager
    gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(i: Int): Int {
            val dataObj: Any? = mediaAdapter.getItemAt(i) //获取dataList中对应的item实体
            return when (dataObj) {
                is HeaderEntrance,is DefaultFilterHolder, is NewThumbnailSection, is DefaultViewHolder -> {
                    // The current spanCount is read on every call, so these rows stay full width
                    // after a span change.
                    gridLayoutManager.spanCount
                }
                else -> 1
            }
        }
    })
    return mediaAdapter
}
