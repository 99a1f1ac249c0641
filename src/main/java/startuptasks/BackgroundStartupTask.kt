package startuptasks

import android.content.Context
import android.util.Log
import tasks.StartupTask
import java.io.File

/**
 * Background start-up work, after [MainStartupTask]: removes the temporary files that the editor
 * and the share flow left in the cache folders more than a day ago. Its result is the number of
 * files removed.
 */
class BackgroundStartupTask : StartupTask<Int>() {

    override val name: String
        get() = "BackgroundStartupTask"

    override fun dependencies(): List<String> = listOf(MainStartupTask.NAME)

    override fun execute(context: Context): Int {
        val cutoff = System.currentTimeMillis() - MAX_AGE_MS
        var removed = 0
        for (dir in listOf("editor", "share")) {
            val files = File(context.cacheDir, dir).listFiles() ?: continue
            for (file in files) {
                if (file.isFile && file.lastModified() < cutoff && file.delete()) {
                    removed++
                }
            }
        }
        if (removed > 0) Log.i(name, "removed $removed stale cache files")
        return removed
    }

    companion object {
        private const val MAX_AGE_MS = 24L * 60L * 60L * 1000L
    }
}
