package extensions

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Where the app's screen actions run. */
object AppSchedulers {

    /**
     * Runs [action] on the main thread in the coroutine scope of [activity], so it is dropped when
     * the screen is destroyed first; a screen that is already finishing runs nothing.
     */
    @JvmStatic
    fun <A> launchBusinessAction(activity: A, action: () -> Any?) where A : Activity, A : LifecycleOwner {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            if (activity.isFinishing || activity.isDestroyed) return@launch
            action()
        }
    }
}
