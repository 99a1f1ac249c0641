/*
 * Pairs a package name with a mutable list of AppPath entries.
 */
package phone.cleaner.cache.junk.utils

data class AppCacheItem(var packageName: String = "", var pathBeans: MutableList<AppPath> = java.util.ArrayList())
