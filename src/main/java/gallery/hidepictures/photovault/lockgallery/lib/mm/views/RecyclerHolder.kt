package gallery.hidepictures.photovault.lockgallery.lib.mm.views

/**
 * Holds the [MyRecyclerView] whose pinch gestures MyRecyclerView.ZoomScaleListener measures, so the
 * listener reads the view's zoom scale, last touch time and zoom listener through it.
 */
class RecyclerHolder(val containerView: MyRecyclerView)
