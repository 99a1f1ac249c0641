package gallery.hidepictures.photovault.lockgallery.biz

/**
 * The "all media" list that the recent page warms off the main thread; [update] replaces it
 * with the newest load.
 */
object AllMediaCache {
    @Volatile
    var media: List<Any?> = emptyList()
        private set

    fun update(list: List<Any?>) {
        media = ArrayList(list)
    }
}
