/*
 * Zeroes the stored fake-junk size; runCatching returns any exception from the write as a failed
 * Result instead of throwing it.
 */
package phone.cleaner.cache.junk.clean

import phone.cleaner.cache.junk.data.JunkCachePrefs

fun resetFakeJunkFilesSize() = runCatching {
    JunkCachePrefs.fakeJunkFilesSize = 0L
}
