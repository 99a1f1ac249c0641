package app.feedback

/**
 * One entry of the clean screens: a title and a subtitle string resource, and the scan result
 * behind it as (number of entries, total bytes, the entries). The placeholder form, before a scan,
 * holds -1 for the number and the size and no entries. The title resource also identifies the
 * entry, so the lists match entries by [titleResId] rather than by position.
 */
class CleanItem @JvmOverloads constructor(
    val title: Int,
    val subtitle: Int,
    val dataAny: Triple<Int, Long, List<Any>> = Triple(-1, -1L, ArrayList())
) {
    /** 1 while the entry waits for its scan; the screens set their own states later. */
    var status: Int = 1
    var selected: Boolean = false
    var type: Int = 0

    /** The clean type handed to the select screen as "clean_type". */
    var cleanType: Int = 0

    /** False while the entry is not to react to taps (e.g. during a clean). */
    var clickable: Boolean = true

    /** True once the entry's files have been cleaned. */
    var cleaned: Boolean = false

    /** True while the header's scan is still running. */
    var loading: Boolean = false

    val titleResId: Int get() = title
    val id: Int get() = title

    /** The number of entries found, -1 before the scan. */
    val count: Int get() = dataAny.first

    /** The bytes that cleaning the entries would free, -1 before the scan. */
    val totalSize: Long get() = dataAny.second
    val size: Long get() = dataAny.second

    /** The entries themselves; a clean removes the cleaned ones from this list in place. */
    val children: ArrayList<Any> = ArrayList(dataAny.third)

    val groups: ArrayList<Any> get() = ArrayList(children)

    companion object {
        /**
         * A new entry with the title and subtitle of [item] and the given result; status, selection
         * and the other flags start over, so callers copy what they keep.
         */
        @JvmStatic
        fun copy(item: CleanItem, count: Int, size: Long, data: List<Any>): CleanItem {
            val copy = CleanItem(item.title, item.subtitle, Triple(count, size, data))
            copy.type = item.type
            copy.cleanType = item.cleanType
            return copy
        }
    }
}
