package profiling

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import java.util.concurrent.Executors

/**
 * The delayed step of the profile installer's start-up: posted on the main looper a few seconds
 * after the first frame, it writes the app's baseline profile on a background thread. [kind] 0 is
 * the only step there is.
 */
class ProfileTaskRunnable(private val context: Context, private val kind: Int) : Runnable {

    override fun run() {
        val executor = Executors.newSingleThreadExecutor()
        executor.execute { ProfileInstaller.writeProfile(context) }
        executor.shutdown()
    }
}
