/*
 * Fills a property table on the story player screen with label/value rows, and looks up a video's
 * duration and resolution in MediaStore. loadExifProperties reads the camera model and shooting
 * info from a file's EXIF data and hands each non-empty string to addPropertyRow, which inflates
 * and attaches a row. The lateinit fields mActivity, mInflater, mPropertyView and mResources must
 * be assigned before either of those runs, or reading them throws. queryVideoInfo adds no rows; it
 * only returns numbers for the caller to use.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.res.Resources
import android.graphics.Point
import android.media.ExifInterface
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TableLayout
import androidx.core.content.ContextCompat
import helpers.getIntOrDefault
import helpers.getLongOrDefault
import extensions.getCameraModel
import extensions.getFileInputStream
import extensions.getShootingInfo
import extensions.requiresStreamAccess
import gallery.hidepictures.photovault.lockgallery.lib.databinding.PropertyItemBinding
import app.settings.ErrorReporter
import utils.fileExists
import java.io.File
import kotlin.Pair

class VideoPropertyPanel {
    lateinit var mActivity: StoryPlayerActivity
    var useAccentColor: Boolean = false//使用颜色;
    lateinit var mInflater: LayoutInflater
    lateinit var mPropertyView: TableLayout
    lateinit var mResources: Resources //资源;

    /**
     * Returns the duration in whole seconds and the size as a Point. If the query yields no cursor
     * or no matching row, the result is (0, null), because the zero defaults survive.
     */
    fun queryVideoInfo(activity: StoryPlayerActivity, filePath: String): Pair<Int, Point?> {
        val projection = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT
        )
        // The path is bound through the ? placeholder rather than pasted into the selection
        // string.
        val selection = "${MediaStore.Video.Media.DATA}= ?"
        val selectionArgs = arrayOf(filePath)

        val cursor =
            activity.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            ) ?: return Pair(0, null)

        var duration = 0L
        var width = 0
        var height = 0
        // If several rows match the path, the values from the last row win.
        while (cursor.moveToNext()) {
            duration = cursor.getLongOrDefault(MediaStore.Video.Media.DURATION)
            width = cursor.getIntOrDefault(MediaStore.Video.Media.WIDTH)
            height = cursor.getIntOrDefault(MediaStore.Video.Media.HEIGHT)
        }
        cursor.close()

        // Integer division truncates, e.g. 90500 ms becomes 90 s.
        val dur = (duration / 1000).toInt()
        // Both dimensions must be nonzero, e.g. 1920 by 0 gives a null resolution.
        val resolution = if (width == 0 || height == 0) null else Point(width, height)
        return Pair(dur, resolution)
    }

    fun loadExifProperties(activity: StoryPlayerActivity, path: String) {
        // Empty, missing or directory paths add no rows at all.
        if (!TextUtils.isEmpty(path) && path.fileExists() && !File(path).isDirectory) {
            // some paths can only be read through a stream
            val ef = if (ErrorReporter.isNougatOrLater() && activity.requiresStreamAccess(path))
                // use closes the stream once ExifInterface has finished reading it.
                activity.getFileInputStream(path)!!.use { ExifInterface(it) }
            else
                ExifInterface(path)

            // Each row is added only when its EXIF string is non-empty, so the camera row comes
            // before the shooting row when both exist.
            val cameraModel = ef.getCameraModel()
            if (cameraModel.isNotEmpty()) {
                addPropertyRow(2131886290, 0, cameraModel)//相机型号;
            }

            val exif = ef.getShootingInfo()
            if (exif.isNotEmpty()) {
                addPropertyRow(2131886551, 0, exif)//拍摄参数;
            }
        }
    }

    /**
     * A null value adds nothing. A viewId of 0 leaves the inflated row's id unchanged.
     */
    fun addPropertyRow(
        labelId: Int,
        viewId: Int,
        value: String?,
    ) {
        if (value == null) {
            return
        }

        // mPropertyView is passed only as the parent for layout parameters; the row is attached
        // explicitly below.
        val binding = PropertyItemBinding.inflate(mInflater, mPropertyView, false)
        val labelStr = mResources.getString(labelId)

        binding.firstText.text = labelStr
        binding.secondText.let { secondText ->
            secondText.text = value
            // The accent colour is applied only to the value text, never to the label.
            if (useAccentColor) {
                secondText.setTextColor(ContextCompat.getColor(mActivity, 2131100925))
            }
        }
        // The row goes into the TableLayout found by id inside mPropertyView, not into
        // mPropertyView itself.
        mPropertyView.findViewById<TableLayout>(2131363898)!!.addView(binding.root)

        // The id is set after the row is attached, so it applies to the row already in the table.
        if (viewId != 0)
            binding.root.id = viewId
    }

}
