/*
 * Hides the soft keyboard when its lifecycle owner pauses, finding the Activity whether the owner
 * is an Activity or a Fragment.
 */
package app.settings

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.events.hideKeyboard

/**
 * 观察宿主生命周期事件，在其进入 ON_PAUSE 状态时自动隐藏软键盘
 */
class KeyboardHideObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_PAUSE) {
            // Owners that are neither an Activity nor a Fragment are ignored. requireActivity
            // throws if the fragment is detached at pause.
            when (source) {
                is Activity -> source.hideKeyboard()
                is Fragment -> source.requireActivity().hideKeyboard()
            }
        }
    }
}
