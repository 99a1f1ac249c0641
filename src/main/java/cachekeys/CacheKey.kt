package cachekeys

/** The Glide cache key of one string; the one [app.cache.CacheKey]. */
typealias CacheKey = app.cache.CacheKey
