/*
 * Inflates a guide layout, wires its retry text to callback and shows an image from a path.
 * loadImage remembers the path so that onConfigurationChanged can inflate the layout for the new
 * orientation, rewire retry and reload the image.
 */
package gallery.hidepictures.photovault.lockgallery.zl.dialogs

import app.deferred.ImageLoadHelper
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.room.s_2
import gallery.hidepictures.photovault.lockgallery.R
import np.NPFog

class VideoGuideView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var callback: () -> Unit = {}
    private var path: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_view_video_guide, this)
        val tvRetry = findViewById<TextView>(NPFog.d(2124665196))!!
        // The listener reads callback when clicked, so assigning callback after construction still
        // takes effect.
        tvRetry.setOnClickListener {
            callback.invoke()
        }
    }

    fun loadImage(path: String) {
        this.path = path
        val ivVideo = findViewById<AppCompatImageView>(NPFog.d(2124665500))!!
        ImageLoadHelper.ImageLoader.load(context, 0L, path, ivVideo, callback = { loaded: Boolean -> s_2(ivVideo, 19).invoke(loaded) })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The old children are removed so the two layouts don't stack; their click listener goes
        // with them, which is why it is set again below.
        this.removeAllViews()
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LayoutInflater.from(context).inflate(R.layout.custom_view_video_guide, this)
        } else {
            LayoutInflater.from(context).inflate(R.layout.custom_view_video_guide_landscape, this)
        }
        val tvRetry = findViewById<TextView>(NPFog.d(2124665196))!!
        tvRetry.setOnClickListener {
            callback.invoke()
        }
        // The newly inflated image view is empty, so the remembered path is loaded again.
        loadImage(path)
    }
}
