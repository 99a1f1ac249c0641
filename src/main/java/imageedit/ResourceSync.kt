package imageedit

import android.content.Context
import android.util.Log
import store.StoreManager
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Brings the resource store's state in line with the editor resources on disk (files/editor_res
 * and its sub-folders): counts them and records the sync in [StoreManager]. It runs once at a time,
 * on its own thread.
 */
object ResourceSync {
    private const val TAG = "ResourceSync"
    const val RES_DIR = "editor_res"
    private val running = AtomicBoolean(false)

    @JvmStatic
    fun start(context: Context) {
        if (!running.compareAndSet(false, true)) return
        val appContext = context.applicationContext ?: context
        Thread({
            try {
                val count = countFiles(File(appContext.filesDir, RES_DIR))
                StoreManager.getInstance().setState(StoreManager.State(System.currentTimeMillis(), count))
                Log.i(TAG, "resource store synced, $count resources")
            } catch (e: Exception) {
                Log.e(TAG, "resource sync failed", e)
            } finally {
                running.set(false)
            }
        }, TAG).apply { isDaemon = true }.start()
    }

    private fun countFiles(dir: File): Int {
        val children = dir.listFiles() ?: return 0
        return children.sumOf { if (it.isDirectory) countFiles(it) else 1 }
    }
}
