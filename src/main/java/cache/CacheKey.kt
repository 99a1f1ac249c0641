package cache

/**
 * The Glide cache key of a string, under the name the story entities use; it is the one
 * [app.cache.CacheKey].
 */
typealias CacheKey = app.cache.CacheKey
