package phone.cleaner.cache.junk.utils

/** One cache location of an app, by its path relative to the storage root. */
data class CacheFile(val path: String)
