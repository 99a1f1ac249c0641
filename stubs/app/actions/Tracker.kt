// Stand-in for the myTarget ad SDK's tracker core (no registry serves myTarget). It keeps the
// configuration it is given and runs its init task on its queue; it sends nothing.
package app.actions

import android.content.Context
import android.os.Handler
import android.os.Looper

class Tracker {
    var config: TrackerConfig? = null
    var context: Context? = null
    var isPartnerApp = false

    /** True once [initTask] has run. */
    @Volatile
    var initialized = false

    val taskQueue = Handler(Looper.getMainLooper())

    /** Marks the tracker set up; the stand-in has no server to register with. */
    val initTask = Runnable { initialized = config != null && context != null }
}
