package cacherule

/**
 * One cache rule of an app: the folder [pattern] ("regex" or "regex/sub/path", relative to the
 * app's folder) and what AppCacheSizer found for it, the summed [size] and the last matching [path].
 */
class CacheEntry(
    var pattern: String = "",
    var size: Long = 0L,
    var path: String = "",
)
