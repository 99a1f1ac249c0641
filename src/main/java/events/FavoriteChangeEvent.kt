package events

/** Posted when media were added to or removed from the favorites. */
class FavoriteChangeEvent
