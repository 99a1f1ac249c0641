package beans

/**
 * One cache folder (or file) of an app found by the junk scan: its name as shown, where it lies,
 * and how many bytes it holds.
 */
class CacheEntry(
    var name: String = "",
    var path: String = "",
    var size: Long = 0L,
)
