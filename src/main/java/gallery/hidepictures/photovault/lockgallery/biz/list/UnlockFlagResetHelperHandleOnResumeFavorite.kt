package gallery.hidepictures.photovault.lockgallery.biz.list

import events.FavoriteEvent

internal fun DeferredEventPoster.notifyFavoriteAndInvoke() {
    val bus = Gg.b_2.b()
    val event = FavoriteEvent()
    // The event is posted with isEnabled set, before dataSource() runs.
    event.isEnabled = true
    bus.f(event)
    dataSource?.invoke()
}
