/*
 * Rescales the cards and loads visible images on every scroll callback. After real movement, once
 * the list settles it rescales again and passes the view to CardGalleryView.deactivate, once per
 * gesture.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.recyclerview.widget.RecyclerView

class CardGalleryScrollListener(val view: CardGalleryView) : RecyclerView.OnScrollListener() {
    var scrolled = false
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The flag limits this to settling after actual movement, so going idle with no nonzero dx
        // or dy does nothing.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
            scrolled = false
            view.updateItemScales()
            CardGalleryView.deactivate(view)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dx != 0 || dy != 0) {
            scrolled = true
        }
        view.updateItemScales()
        view.loadVisibleImages()
    }
}
