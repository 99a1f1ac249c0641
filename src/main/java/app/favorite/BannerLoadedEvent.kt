package app.favorite

/** Posted when a banner ad has loaded; [type] tells which placement (or the delay it was loaded with). */
class BannerLoadedEvent(@JvmField val type: Int) {
    val adType: Int get() = type
}
