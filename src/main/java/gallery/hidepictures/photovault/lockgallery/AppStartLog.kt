package gallery.hidepictures.photovault.lockgallery

import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.util.Log

/**
 * The Application base of [App]: it logs how long the process start took, from
 * attachBaseContext to the end of onCreate, and how long onCreate itself ran.
 */
abstract class AppStartLog : Application() {

    /** Elapsed realtime (ms) when attachBaseContext was entered; 0 before. */
    var attachStartTime = 0L
        private set

    /** Elapsed realtime (ms) when onCreate was entered; 0 before. */
    var createStartTime = 0L
        private set

    /** Milliseconds from attachBaseContext to the end of onCreate; -1 until onCreate is done. */
    var startCost = -1L
        private set

    override fun attachBaseContext(base: Context?) {
        attachStartTime = SystemClock.elapsedRealtime()
        super.attachBaseContext(base)
        Log.d(TAG, "attachBaseContext took ${SystemClock.elapsedRealtime() - attachStartTime} ms")
    }

    override fun onCreate() {
        createStartTime = SystemClock.elapsedRealtime()
        super.onCreate()
    }

    /**
     * Called by the subclass once its own onCreate work is done; logs the start cost. Calling it
     * again does nothing.
     */
    fun logStartFinished() {
        if (startCost >= 0) return
        val now = SystemClock.elapsedRealtime()
        startCost = if (attachStartTime == 0L) 0L else now - attachStartTime
        val createCost = if (createStartTime == 0L) 0L else now - createStartTime
        Log.i(TAG, "app start: total $startCost ms, onCreate $createCost ms")
    }

    companion object {
        const val TAG = "AppStartLog"
    }
}
