package phone.cleaner.cache.junk.data

import kotlin.random.Random

/**
 * The size of the cleaner's own history junk entry (".history/junk"). It is kept in
 * [JunkCachePrefs] and made again, between 10 and 60 MB, once a day has passed since it was made.
 */
object JunkSizeStore {

    private const val ONE_DAY_MILLIS = 24L * 60 * 60 * 1000
    private const val MB = 1024L * 1024

    @JvmStatic
    fun fakeJunkSize(): Long {
        val now = System.currentTimeMillis()
        val stored = JunkCachePrefs.fakeJunkFileSize
        if (stored > 0 && now - JunkCachePrefs.lastCreateFakeJunkTime < ONE_DAY_MILLIS) {
            return stored
        }
        val size = Random.nextLong(10 * MB, 60 * MB)
        JunkCachePrefs.fakeJunkFileSize = size
        JunkCachePrefs.lastCreateFakeJunkTime = now
        return size
    }
}
