package phone.cleaner.cache.junk.common

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** Finds the stray log and temp files on the storage. */
object JunkFileScanner {
    @JvmStatic
    fun scan(context: Context): Flow<FileBean> = isolateFileWalk(context).filter { it !is ApkFileBean }
}
