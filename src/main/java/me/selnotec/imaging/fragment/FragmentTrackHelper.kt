/*
 * Clears trackedFragments when an observed lifecycle resumes without the process having paused
 * since. The process observer clears a flag shared by all instances. The next onResume then keeps
 * the list once and sets the flag back to true.
 */
package me.selnotec.imaging.fragment

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

class FragmentTrackHelper : DefaultLifecycleObserver {

    companion object {
        /**
         * Shared by every helper. Any helper's process observer can set it false, and any helper's
         * onResume sets it true again.
         */
        var isAppForeground = true
    }

    val trackedFragments = ArrayList<Any>()

    private val processObserver = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            isAppForeground = false
        }
    }

    /**
     * Each instance registers a process-level observer, removed in onDestroy and added again in
     * onCreate, since one helper observes each new view lifecycle of its fragment.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
    }

    /**
     * LifecycleRegistry ignores an observer that is already registered, so the registration from
     * init is not doubled.
     */
    override fun onCreate(owner: LifecycleOwner) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(processObserver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ProcessLifecycleOwner.get().lifecycle.removeObserver(processObserver)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * Example: the app goes to the background and returns. The process pause set the flag false,
     * so this resume keeps the list. A later resume with no process pause in between clears it.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (isAppForeground) {
            trackedFragments.clear()
        }
        isAppForeground = true
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
