package items

/**
 * A pool of items that a random pick draws from by index (ConfigThunk kind 21 makes ten indices in
 * [0, items().size)).
 */
interface ItemPool {
    /** The items of the pool, in index order. */
    fun items(): List<*>
}
