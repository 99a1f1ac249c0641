/*
 * Saves the current value of the Ref.LongRef holder to JunkCachePrefs.cleanSize. Later changes to
 * the holder are not saved.
 */
package phone.cleaner.cache.junk.clean

import kotlin.jvm.internal.Ref
import phone.cleaner.cache.junk.data.JunkCachePrefs

fun updateCleanSize(cleanedSize: Ref.LongRef) {
    JunkCachePrefs.cleanSize = cleanedSize.element
}
