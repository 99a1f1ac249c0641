package gallery.hidepictures.photovault.lockgallery

import android.util.Log
import gallery.hidepictures.photovault.lockgallery.common.utils.AppInfoUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.RomUtils

/**
 * The part of App's start that runs off the main thread: it loads the app's preferences from
 * disk, reads the ROM facts and the installed version, so the first screen finds them ready. It
 * always counts down [App.initLatch], also when a step fails, so that
 * [App.AppUtils.awaitAppCreated] never waits for the full timeout.
 */
class AsyncInitRunnable : Runnable {

    override fun run() {
        val start = System.currentTimeMillis()
        try {
            val app = App.instance
            // Reading one value forces the SharedPreferences file to be loaded now.
            app.getPrefsHelper().prefs.getInt("night_mode", 1)
            RomUtils.getRomInfo()
            AppInfoUtils.getVersionCode(app)
            app.logStartFinished()
            AppFlags.flag = true
        } catch (e: Throwable) {
            Log.e(AppStartLog.TAG, "async init failed", e)
        } finally {
            App.initLatch.countDown()
            Log.d(AppStartLog.TAG, "async init took ${System.currentTimeMillis() - start} ms")
        }
    }
}
