package startuptasks

import android.app.Application
import android.content.Context
import android.util.Log
import tasks.StartupTask

/**
 * Start-up work for the main process: reads the app's preference files once, so that the first
 * screens find them in memory instead of waiting on the disk, and makes the folders the editor and
 * the share flow write into. Its result is the number of preference entries loaded.
 */
class MainStartupTask(private val app: Application) : StartupTask<Int>() {

    override val name: String
        get() = NAME

    override fun execute(context: Context): Int {
        var entries = 0
        for (file in listOf("Prefs", app.packageName + "_preferences")) {
            entries += app.getSharedPreferences(file, Context.MODE_PRIVATE).all.size
        }
        for (dir in CACHE_DIRS) {
            val folder = java.io.File(app.cacheDir, dir)
            if (!folder.exists() && !folder.mkdirs()) {
                Log.w(NAME, "cannot create ${folder.absolutePath}")
            }
        }
        return entries
    }

    override fun onError(exception: gallery.hidepictures.photovault.lockgallery.lib.startup.StartUpException) {
        Log.e(NAME, exception.message, exception)
    }

    companion object {
        const val NAME = "MainStartupTask"
        private val CACHE_DIRS = listOf("editor", "share")
    }
}
