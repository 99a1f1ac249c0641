package pages

/**
 * One page of the ad page list: its [type] (one of the placement.PageTypes) and its [tag], which
 * may be empty. A bundle name picks an entry by both.
 */
class PageEntry(
    @JvmField var type: String,
    @JvmField var tag: String? = null,
)
