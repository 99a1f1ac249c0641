package phone.cleaner.cache.junk.ad

import java.util.Collections

/**
 * What the ad junk cleaner remembers between scans: the ad folders it has cleaned already
 * ([history]) and the ad folders the user chose to keep ([whiteList]), both by path. The test
 * file generator clears both, so the ad files it makes are all found again.
 */
object AdRecords {

    @JvmField
    val history: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    @JvmField
    val whiteList: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
}
