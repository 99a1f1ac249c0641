package phone.cleaner.cache.junk.ad

/** A row of the ad folder table: the decrypted path code (folder digests joined by '+') and its id. */
data class AdPath(val pathCode: String, val index: Long)
