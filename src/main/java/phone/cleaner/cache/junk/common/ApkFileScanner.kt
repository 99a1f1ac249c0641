package phone.cleaner.cache.junk.common

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

/** Finds the installer files (.apk) lying on the storage. */
object ApkFileScanner {
    @JvmStatic
    fun scan(context: Context): Flow<FileBean> = isolateFileWalk(context).filter { it is ApkFileBean }
}
