/*
 * Saves the current wall-clock time, in epoch milliseconds, as the last fake-junk creation time.
 */
package phone.cleaner.cache.junk.clean

import phone.cleaner.cache.junk.data.JunkCachePrefs

fun updateLastCreateFakeJunkTime() {
    val now = System.currentTimeMillis()
    JunkCachePrefs.lastCreateFakeJunkTime = now
}
