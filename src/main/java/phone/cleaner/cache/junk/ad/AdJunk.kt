/*
 * One found ad folder: its path, its total byte size and its display name.
 */
package phone.cleaner.cache.junk.ad

data class AdJunk(
    var path: String = "",
    var size: Long = 0,
    var name: String = ""
)
