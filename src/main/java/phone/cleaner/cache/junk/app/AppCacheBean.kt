/*
 * Holds one app's package name, label, salted name hash, size and its cache path records.
 */
package phone.cleaner.cache.junk.app

import cacheinfo.AppCacheInfo

data class AppCacheBean(
    var packageName: String = "",
    var appName: String = "",
    var packageNameHash: String = "",
    var size: Long = 0,

    val pathBeans: MutableList<AppCacheInfo> = ArrayList()
)
