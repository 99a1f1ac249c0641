package events

/**
 * Posted while favourites are moved into the private backup: [done] is false when the move starts
 * and true when it has ended. [stage] keeps the last step (1 started, 2 ended) for screens that
 * open in between.
 */
class FavoriteEvent @JvmOverloads constructor(val done: Boolean = false) {
    /** Set by the deferred poster of a list screen when favourites changed while it was away. */
    @JvmField
    var changed: Boolean = false

    companion object {
        @JvmField
        @Volatile
        var stage: Int = 0
    }
}
