/*
 * Exposes a media adapter's selected items, and gives an Int pair that spans the whole Int range
 * from minimum to maximum.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

fun mediaItems(mediaAdapter: MediaBindingAdapter): List<Any> {
    return mediaAdapter.getSelectedItems()
}

fun unboundedRange(): Pair<Int, Int> {
    return Pair(Int.MIN_VALUE, Int.MAX_VALUE)
}
