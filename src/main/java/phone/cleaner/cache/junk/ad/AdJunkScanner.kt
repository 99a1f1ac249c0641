package phone.cleaner.cache.junk.ad

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Finds the folders that ad SDKs leave on the storage, from the ad path database. The class also
 * serves as the lock under which that database is prepared.
 */
object AdJunkScanner {
    @JvmStatic
    fun scan(context: Context): Flow<AdJunk> = flow { collectAdJunks(context) }
}
