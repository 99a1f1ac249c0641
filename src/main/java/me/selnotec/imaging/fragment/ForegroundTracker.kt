package me.selnotec.imaging.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Clears cache when the observed owner resumes, unless the whole app process has paused since the
 * last resume.
 */
class ForegroundTracker : DefaultLifecycleObserver {

    val cache = mutableListOf<String>()

    class ProcessObserver : DefaultLifecycleObserver {

        // clearOnResume sits in the companion, so this process-wide pause affects every tracker.
        override fun onPause(owner: LifecycleOwner) {
            //App onPause
            clearOnResume = false
        }

    }

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
    }

    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
        if (clearOnResume) {
            cache.clear()
        }
        clearOnResume = true
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    companion object {
        // Set to false once the app process pauses, so the next resume keeps the cache
        private var clearOnResume = true

        // One shared process observer; adding the same instance again is ignored by the lifecycle
        private val processObserver = ProcessObserver()
    }
}
