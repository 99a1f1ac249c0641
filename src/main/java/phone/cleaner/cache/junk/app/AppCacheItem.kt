package phone.cleaner.cache.junk.app

/** The junk scan calls an app's cache findings an app cache item. */
typealias AppCacheItem = AppCacheBean
