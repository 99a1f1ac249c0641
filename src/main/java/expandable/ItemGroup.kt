package expandable

/**
 * A [Group] that keeps its rows in [groupItems]; subclasses add rows there as they are found.
 */
open class ItemGroup<T>(override var title: String?) : Group<T> {

    @JvmField
    val groupItems: MutableList<T> = ArrayList()

    override val items: List<T>
        get() = groupItems
}
