package phone.cleaner.cache.junk.utils

/** One app's cache as the app-cache data lists it: the app's package and its cache files. */
class AppCacheGroup {

    var packageName: String = ""

    var files: List<CacheFile> = emptyList()
}
