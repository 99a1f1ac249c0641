package events

/** Posted when favourites changed; with [refresh] the lists reload their media as well. */
class FavoriteChangedEvent {
    var refresh: Boolean = false
}
