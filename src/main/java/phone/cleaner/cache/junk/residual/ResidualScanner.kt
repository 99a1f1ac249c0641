package phone.cleaner.cache.junk.residual

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Finds the folders left behind by apps that are no longer installed. */
object ResidualScanner {
    @JvmStatic
    fun scan(context: Context): Flow<ResidualFile> = flow {
        ResidualScannerGetJunksClosure2(context).invoke(this)
    }
}
