package gallery.hidepictures.photovault.lockgallery.biz.list

import events.FavoriteEvent

internal fun DeferredEventPoster.notifyFavoriteAndInvoke() {
    val bus = org.greenrobot.eventbus.EventBus.getDefault()
    val event = FavoriteEvent()
    // The event is posted with changed set, before dataSource() runs.
    event.changed = true
    bus.post(event)
    dataSource?.invoke()
}
