package gallery.hidepictures.photovault.lockgallery.biz.list.paging

import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection

/** Swap whole page and bump generation, unless a newer request has started. */
internal fun PagedMediaModels.applyBuilt(myReq: Int, built: ArrayList<Any>): Boolean {
    // A stale request leaves items, generation and pending untouched, so older builds never
    // overwrite newer ones.
    if (myReq != latestRequest.get()) return false
    generation++
    items.clear(); items.addAll(built)
    pending.clear()
    val sections = items.count { it is NewThumbnailSection }
    return true
}
