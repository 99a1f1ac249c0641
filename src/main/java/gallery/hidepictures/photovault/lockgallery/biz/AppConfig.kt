package gallery.hidepictures.photovault.lockgallery.biz

/**
 * Holds the media items of the screen that opens the media list (VideoActivity hands its
 * fragment's items over here just before it starts the list), so the next screen can read them
 * without parcelling a long list into the intent.
 */
object AppConfig {

    @Volatile
    private var held: List<*>? = null

    /** The items handed over last; null when the sender had none. */
    @JvmStatic
    val items: List<*>?
        get() = held

    /** Keeps a copy, so later changes to the sender's list do not reach the next screen. */
    @JvmStatic
    fun setItems(list: List<*>?) {
        held = list?.toList()
    }
}
