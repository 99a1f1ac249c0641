/*
 * A FrameLayout that inflates the snapshot layout into itself and owns a Handler whose messages go
 * to a MessageCallback given this view and mode.
 */
package app.email

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.dispatch3.MessageCallback
import gallery.hidepictures.photovault.lockgallery.R

class SnapshotDialog(context: Context) : FrameLayout(context) {
    val mode = 1
    var activity: Activity? = null

    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.dialog_snapshot, this)
    }

    /**
     * Initialized after mode in declaration order, so MessageCallback receives 1;
     * Handler(Callback) binds to the Looper of the constructing thread.
     */
    internal val handler = Handler(MessageCallback(this, mode))
}
