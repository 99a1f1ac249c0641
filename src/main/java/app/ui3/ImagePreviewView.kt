/*
 * Shows a bitmap in a view laid over an activity's decor root. show returns early for a destroyed
 * or finishing activity or a null bitmap, sets the image, starts a shrink animation and attaches
 * the view once. It then restarts a one-second delayed message and runs a MultiTaskRunnable with
 * the bitmap and activity on a pooled thread.
 */
package app.ui3

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import app.task.MultiTaskRunnable
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils

class ImagePreviewView(context: Context) : FrameLayout(context) {

    var activity: Activity? = null
    val messageWhat = 0x01
    /**
     * Messages posted here go to a MsgCallback built with this view.
     */
    val messageHandler = Handler(MsgCallback(this, 0))

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_snack_preview_view, this)
    }

    fun show(activity: Activity?, bitmap: Bitmap?) {
        if (activity == null || activity.isDestroyed || activity.isFinishing) return
        if (bitmap == null) return
        this.activity = activity

        // UI layout
        val ivPreview = findViewById<ImageView>(R.id.ivPreview)
        ivPreview!!.setImageBitmap(bitmap)

        // Add view to activity
        this.animate().scaleX(0.9F).scaleY(0.9F).setDuration(500L).start()
        val decor = activity.window.decorView.rootView as ViewGroup
        // indexOfChild returns -1 when the view is not attached, so repeated show calls reuse this
        // view instead of adding it twice.
        if (decor.indexOfChild(this) < 0)
            decor.addView(this)

        // Schedule the delayed message
        messageHandler.removeCallbacksAndMessages(null)
        messageHandler.sendEmptyMessageDelayed(messageWhat, 1000L)

        ThreadUtils.getPool(-1, 5).execute(MultiTaskRunnable(11, bitmap, activity))
    }
}
