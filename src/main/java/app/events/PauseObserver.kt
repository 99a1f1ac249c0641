/*
 * Hides the soft keyboard when its lifecycle owner pauses, using the owner itself if it is an
 * activity or a fragment's host activity; other owners and other events are ignored.
 */
package app.events

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PauseObserver : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        if (event == Lifecycle.Event.ON_PAUSE) {

            when (source) {
                is Activity -> {
                    source.hideKeyboard()
                }

                is Fragment -> {
                    // requireActivity throws if the fragment is not attached to an activity.
                    source.requireActivity().hideKeyboard()
                }
            }
        }
    }

}
