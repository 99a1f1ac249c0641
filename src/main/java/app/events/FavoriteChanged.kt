package app.events

/**
 * Posted on the EventBus after a medium was renamed or its favorite state changed, so that the
 * lists and the favorites folder that show it reload. It carries no data: receivers read the
 * current state again.
 */
class FavoriteChanged {
    override fun toString(): String = "FavoriteChanged"
}
