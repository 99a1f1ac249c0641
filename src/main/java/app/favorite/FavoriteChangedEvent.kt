package app.favorite

/** Posted when favorites were added or removed; [refresh] asks the lists to reload. */
class FavoriteChangedEvent {
    @JvmField var refresh: Boolean = false
}
