/*
 * Pairs an activity with an s_2 callback; DismissDispatcher kind 0 invokes that callback with the
 * shared handled flag.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import androidx.room.s_2

class ActivityCallbackHolder(
    val activity: Activity,
    val callback: s_2
)
