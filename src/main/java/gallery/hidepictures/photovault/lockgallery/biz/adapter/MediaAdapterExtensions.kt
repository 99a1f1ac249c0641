package gallery.hidepictures.photovault.lockgallery.biz.adapter

import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectListener

/**
 * [setupMediaAdapter] called on the list itself: attaches a new [MediaBindingAdapter] with a
 * [spanCount]-column grid to this RecyclerView and returns the adapter.
 */
fun RecyclerView.setupMediaAdapter(
    spanCount: Int,
    delegate: AdapterDelegate,
    dragSelectListener: DragSelectListener?,
): MediaBindingAdapter = setupMediaAdapter(this, spanCount, delegate, dragSelectListener)

/** Same as [setupMediaAdapter]. */
fun createMediaAdapter(
    recyclerView: RecyclerView,
    spanCount: Int,
    delegate: AdapterDelegate,
    dragSelectListener: DragSelectListener?,
): MediaBindingAdapter = setupMediaAdapter(recyclerView, spanCount, delegate, dragSelectListener)

/** Same as [setupMediaAdapter], called on the list itself. */
@JvmName("createMediaAdapterOnList")
fun RecyclerView.createMediaAdapter(
    spanCount: Int,
    delegate: AdapterDelegate,
    dragSelectListener: DragSelectListener?,
): MediaBindingAdapter = setupMediaAdapter(this, spanCount, delegate, dragSelectListener)

/** The selected media and folder items of this adapter; see mediaItems(MediaBindingAdapter). */
fun MediaBindingAdapter.mediaItems(): MutableList<Any> = ArrayList<Any>(mediaItems(this))
