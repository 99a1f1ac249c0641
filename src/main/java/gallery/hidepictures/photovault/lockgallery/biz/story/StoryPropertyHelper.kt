/*
 * Holds the state needed to append label/value rows to a properties table. It also reads video
 * duration and size from MediaStore and camera details from EXIF. The lateinit fields must be
 * assigned before addPropertyRow or lazyValue is used. The loader, the size callback and the count
 * runnable all read useHighlight to decide whether values are tinted.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.res.Resources
import android.database.Cursor
import android.graphics.Point
import android.media.ExifInterface
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TableLayout
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.events.ErrorLogger
import app.intent.canAccessPath
import app.intent.getCameraModel
import app.intent.getShootingInfo
import app.intent.openInputStream
import app.util3.PlatformCompat
import helpers.getIntOrDefault
import helpers.getLongOrDefault
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.PropertyItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt

class StoryPropertyHelper() {

    lateinit var mActivity: StoryPlayerActivity
    lateinit var mInflater: LayoutInflater
    lateinit var mPropertyView: TableLayout
    lateinit var mResources: Resources
    var useHighlight: Boolean = false
   /**
    * Inflated once, on first access, from mActivity's layout inflater, so mActivity must already
    * be set.
    */
   val lazyValue by lazy {
        DialogPropertiesBinding.inflate(
            mActivity.layoutInflater
        )
    }


    companion object {
        /**
         * Queries MediaStore for rows whose DATA column equals path. Returns the duration in
         * seconds and the pixel size, with size null when it is unknown.
         */
        fun loadVideoInfo(
            activity: StoryPlayerActivity,
            path: String
        ): Pair<Int, Point?> {
            val projection = arrayOf(
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT
            )
            val selection = "${MediaStore.Video.Media.DATA}= ?"
            val selectionArgs = arrayOf(path)
            val cursor: Cursor? = activity.contentResolver
                .query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    null
                )
            var duration = 0
            var size: Point? = null
            // A null cursor returns (0, null).
            if (cursor == null) {
                return Pair(duration, size)
            }

            // If several rows match, the last one wins. With no rows, duration stays 0 and size
            // stays null.
            while (cursor.moveToNext()) {
                duration = cursor.getLongOrDefault(MediaStore.Video.Media.DURATION).toInt()
                size = Point(
                    cursor.getIntOrDefault(MediaStore.Video.Media.WIDTH),
                    cursor.getIntOrDefault(MediaStore.Video.Media.HEIGHT)
                )
            }
            cursor.close()

            // Converts milliseconds to whole seconds by truncating, but any duration from 1 to 999
            // becomes 1: 500 gives 1, 2500 gives 2, and 0 stays 0.
            duration =
                if (duration in 1..999) 1.0.roundToInt() else (duration / 1000f).toInt()

            // Elvis binds tighter than ==, so each test reads (value ?: 0) == 0. A missing or zero
            // width or height makes the size null.
            val widthAndHeightNotZero = !(size?.x ?: 0 == 0 || size?.y ?: 0 == 0)
            if (!widthAndHeightNotZero) {
                size = null
            }
            return Pair(duration, size)
        }
    }

    @Throws(IOException::class)
    fun addExifProperties(activity: StoryPlayerActivity, path: String) {
        // Empty paths, missing files and directories add nothing.
        if (!TextUtils.isEmpty(path) && File(path).exists() && File(path).isDirectory.not()) {
            val exif =
                if (ErrorLogger.isLoggingEnabled() && activity.canAccessPath(path)) {
                    PlatformCompat.readExif((activity as BaseSimpleActivity).openInputStream(path)!!)
                } else {
                    ExifInterface(path)
                }
            val camera =
                exif.getCameraModel()
            // Each row is added only when its EXIF text is non-empty. Passing id 0 leaves the row
            // without a view id.
            if (camera.isNotEmpty()) addPropertyRow(R.string.camera, 0, camera)
            val proper =
                exif.getShootingInfo()
            if (proper.isNotEmpty()) addPropertyRow(R.string.properties, 0, proper)
        }
    }

    /**
     * A null value is ignored. The row is inflated unattached and then added explicitly to
     * properties_table, and the !! throws if that table is missing from mPropertyView.
     */
    fun addPropertyRow(@StringRes labelId: Int, @IdRes id: Int, value: String?) {
        if (value == null) {
            return
        }

        val view = PropertyItemBinding.inflate(mInflater, mPropertyView, false)
        view.firstText.text = mResources.getString(labelId)
        view.secondText.apply {
            text = value
            if (useHighlight) {
                setTextColor(ContextCompat.getColor(mActivity, R.color.positionGreen))
            }
        }
        mPropertyView.findViewById<TableLayout>(R.id.properties_table)!!.addView(view.root)
        if (id != 0) {
            view.root.id = id
        }
    }
}
