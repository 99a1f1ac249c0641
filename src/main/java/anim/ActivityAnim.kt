package anim

import android.app.Activity
import android.content.Context
import gallery.hidepictures.photovault.lockgallery.R

/** The transition of a screen that the lock screens open. */
object ActivityAnim {
    /** The new screen slides in from the right; nothing happens for a context that is no Activity. */
    @JvmStatic
    fun playEnter(context: Context?) {
        (context as? Activity)?.overridePendingTransition(R.anim.anim_pin_lock_in_from_right, R.anim.no_anim)
    }
}
