package app.helpers

import android.app.Activity

/** True while the activity is neither finishing nor destroyed, so it may still show UI. */
val Activity.isAlive: Boolean
    get() = !isFinishing && !isDestroyed
