package expandable

/**
 * A group row of the junk cleaner's expandable lists: its title and the rows listed under it.
 */
interface Group<T> {
    val title: String?

    val items: List<T>

    fun itemCount(): Int = items.size
}
