/*
 * Builds and shows a properties dialog for one file or folder opened from the story player. The
 * secondary constructor checks access, inflates the table, then appends label/value rows through
 * addPropertyRow in the order it calls it. Rows that need slow work are first added with an
 * ellipsis placeholder and a view id. Background tasks later find the row by that id and set its
 * text on the main thread. Which extra rows appear depends on whether the path is a folder, image,
 * audio or video, tested in that order. showExifInfo adds camera rows and getVideoInfo reads video
 * details from MediaStore.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import android.content.res.Resources
import android.graphics.Point
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ga.editor.basecommon.language.LanguageUtils
import compat.StorageCompat
import crash.CrashReporter
import app.cursor.getIntOrZero
import app.cursor.getLongOrZero
import models.FileDirItem
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.PropertyItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ExifUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.MediaTypes
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import hiddenfiles.HiddenFileReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tasks.TaskLauncher

/**
 * All work happens in the secondary constructor; the primary one takes no arguments and sets
 * nothing, so the lateinit fields below are only usable after the secondary constructor has got
 * past its access check.
 */
class StoryPlayerPropertiesDialog() {

    /**
     * Lazy and reading mActivity, so it must not be touched before the constructor assigns
     * mActivity; true when the default locale's language code starts with "zh".
     */
    private val isFormatChina by lazy { LanguageUtils.getDefaultLocale(mActivity).language.startsWith("zh") }

    /**
     * Set to true by the constructor once the file is accessible; when true, value texts are
     * coloured white.
     */
    private var isDarkMode = false

    private lateinit var mActivity: AppCompatActivity
    lateinit var mInflater: LayoutInflater
    private lateinit var mResources: Resources
    private lateinit var mPropertyView: TableLayout

    /**
     * If the path is not accessible, a formatted toast is shown and the constructor returns before
     * any field is set or any dialog is built.
     */
    constructor(activity: StoryPlayerActivity, medium: Medium, path: String) : this() {
        if (FileUtils.isFileAccessible(activity, path, null) == false) {
            val error = activity.getString(R.string.message_to_which_your_not_have_permission)
            ActivityUtils.showToast(activity, error.format(path))
            return
        }
        isDarkMode = true
        this.mActivity = activity
        mInflater = LayoutInflater.from(activity)
        mResources = activity.resources
        // A local lazy delegate: the layout is inflated on first access, which is the very next
        // line.
        val viewBinding by lazy { DialogPropertiesBinding.inflate(mInflater) }
        mPropertyView = viewBinding.table

        // Size is passed in here, but the size row below is filled separately by summing file
        // lengths.
        val fileDirItem = FileDirItem(path, MediaTypes.getFileType(path), FileUtils.getFileSize(activity, path))
        addPropertyRow(R.string.file_name, 0, fileDirItem.name)
        addPropertyRow(R.string.path, 0, fileDirItem.path)
        // Placeholder row with an id so onTotalSize can find it and replace the ellipsis.
        addPropertyRow(R.string.size, R.id.properties_size, "\u2026")
        // With currentCount fixed at 0, the branch below always asks fileDirItem for the count.
        val currentCount = 0
        val countHiddenItems = false
        TaskLauncher.launch {
            val itemCount = if (currentCount == 0) {
                fileDirItem.getItemCount(activity, countHiddenItems)
            } else {
                currentCount
            }

            activity.runOnUiThread {
                // The row with properties_file_count is only added further down, under the same
                // isDirectory test, so this lookup only runs when that row exists.
                if (fileDirItem.isDirectory) {
                    val countText = viewBinding.root
                        .findViewById<ViewGroup>(R.id.properties_file_count)!!
                        .findViewById<TextView>(R.id.property_value)!!
                    countText.text = itemCount.toString()
                    if (isDarkMode) {
                        countText.setTextColor(ContextCompat.getColor(countText.context, R.color.white))
                    }
                }
            }

            val paths = listOf(path)
            val isDirectory = fileDirItem.isDirectory
            val onTotalSize = { size: Long ->
                viewBinding.root.findViewById<ViewGroup>(R.id.properties_size)!!
                    .findViewById<TextView>(R.id.property_value)!!.text = androidx.activity.i0_2.m(size)
                val sizeText = viewBinding.root.findViewById<ViewGroup>(R.id.properties_size)!!
                    .findViewById<TextView>(R.id.property_value)!!
                if (isDarkMode) {
                    sizeText.setTextColor(ContextCompat.getColor(sizeText.context, R.color.white))
                }
            }
            // Size summing runs on the IO dispatcher and is tied to the activity's lifecycle, so
            // it is cancelled if the activity is destroyed.
            mActivity.lifecycleScope.launch(Dispatchers.IO) {
                // Sums up the sizes of the given paths, walking into folders
                val totalSize = paths.sumOf { item ->
                    val itemFile = File(item)
                    // For a folder every regular file beneath it is counted, e.g. two files of 10
                    // and 20 bytes give 30; for a file only its own length is used.
                    if (isDirectory) {
                        itemFile.walkTopDown().filter { it.isFile }.sumOf { it.length() }
                    } else {
                        itemFile.length()
                    }
                }
                // View updates must happen on the main thread, hence the switch before calling
                // onTotalSize.
                withContext(Dispatchers.Main) {
                    onTotalSize(totalSize)
                }
            }
            // GPS and altitude rows are only tried for files, and they are appended after the rows
            // the constructor adds synchronously.
            if (!fileDirItem.isDirectory) {
                val exif: ExifInterface? = try {
                    // Under scoped storage with SAF access the EXIF data is read from an opened
                    // stream; otherwise ExifInterface reads the path directly.
                    if (TaskLauncher.usesScopedStorage() && FileUtils.canUseSaf(activity, fileDirItem.path)) {
                        StorageCompat.beforeStreamAccess()
                        val stream = FileUtils.openInputStream(activity, fileDirItem.path)!!
                        com.bumptech.glide.manager.o_2.d(stream)
                    } else {
                        ExifInterface(fileDirItem.path)
                    }
                } catch (e: Exception) {
                    CrashReporter.getInstance().recordException(e)
                    null
                }
                val latLon = FloatArray(2)
                if (exif != null) {
                    // getLatLong fills latLon with latitude then longitude and returns false when
                    // the tags are absent.
                    if (exif.getLatLong(latLon)) {
                        activity.runOnUiThread {
                            addPropertyRow(R.string.gps_coordinates, 0, "${latLon[0]}, ${latLon[1]}")
                        }
                    }
                }
                // 0.0 is the default when no altitude tag exists, so an altitude of exactly 0.0 is
                // treated as missing and no row is added.
                val altitude = exif?.getAltitude(0.0)
                if (altitude != null && altitude != 0.0) {
                    activity.runOnUiThread {
                        addPropertyRow(R.string.altitude, 0, "${altitude}m")
                    }
                }
            }
        }
        // Hidden files keep their original name at the start of the file
        val hiddenName = runCatching {
            // Only files under this folder of external storage are opened for a stored original
            // name; any failure in reading yields null through runCatching.
            if (path.startsWith(Environment.getExternalStorageDirectory().absolutePath + "/.xgvideohider", false)) {
                HiddenFileReader.readOriginalName(FileInputStream(path))
            } else {
                null
            }
        }.getOrNull()
        // Only the first matching branch runs: folder, then image, then audio, then video. The
        // stored name lets a file whose path lacks a known extension still be classified.
        if (fileDirItem.isDirectory) {
            addPropertyRow(R.string.contains, R.id.properties_file_count, "\u2026")
        } else if (MediaTypes.isImagePath(fileDirItem.path) || (hiddenName != null && MediaTypes.isImageMime(hiddenName))) {
            addPropertyRow(R.string.resolution, R.id.properties_resolution, "\u2026")
            // The point is read on the IO dispatcher and the row text is set in map, which runs on
            // the main dispatcher.
            flow<Point?> {
                emit(MediaTypes.getPoint(fileDirItem.path))
            }
                .flowOn(Dispatchers.IO)
                .map { point ->
                    if (point != null) {
                        viewBinding.root.findViewById<ViewGroup>(R.id.properties_resolution)!!
                            .findViewById<TextView>(R.id.property_value)!!.text = "${point.x} x ${point.y}"
                    }
                }
                .flowOn(Dispatchers.Main)
                .catch { }
                .launchIn(MainScope())
        } else if (MediaTypes.isAudioFile(fileDirItem.path) ||
            MediaTypes.getMimeType(fileDirItem.path).startsWith("audio", false) ||
            (hiddenName != null && MediaTypes.isAudioFile(hiddenName))
        ) {
            // In the audio branch duration and album are read synchronously, and the rows are
            // added only when a value was found.
            val durationMs = fileDirItem.getDuration()
            if (durationMs != null) {
                addPropertyRow(R.string.duration, 0, durationMs)
            }
            var albumName: String? = null
            try {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                try {
                    mediaMetadataRetriever.setDataSource(fileDirItem.path)
                    albumName = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
                } finally {
                    // release runs in finally so the retriever is freed even when extraction
                    // throws.
                    mediaMetadataRetriever.release()
                }
            } catch (e: Exception) { }
            if (albumName != null) {
                addPropertyRow(R.string.album, 0, albumName)
            }
        } else if (MediaTypes.isVideoPath(fileDirItem.path) || (hiddenName != null && MediaTypes.isVideoMime(hiddenName))) {
            // Lowercasing with Locale.ENGLISH keeps the result independent of the device locale.
            val videoMimetype = fileDirItem.getMimeString().lowercase(Locale.ENGLISH)
            addPropertyRow(R.string.mimetype, 0, videoMimetype)
            // Duration, resolution and album get placeholder rows with ids, which the task below
            // fills or hides.
            addPropertyRow(R.string.duration, R.id.properties_duration, "\u2026")
            addPropertyRow(R.string.resolution, R.id.properties_resolution, "\u2026")
            addPropertyRow(R.string.album, R.id.properties_album, "\u2026")

            TaskLauncher.launch {
                // Duration comes back in whole seconds and resolution as a Point or null; see
                // getVideoInfo.
                val (durationInSeconds, resolution) = getVideoInfo(activity, path)
                val videoAlbum = try {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(fileDirItem.path)
                        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
                    } finally {
                        retriever.release()
                    }
                } catch (e: Exception) {
                    null
                }
                activity.runOnUiThread {
                    // A zero duration leaves the placeholder; e.g. 75 seconds is shown by
                    // formatElapsedTime as 01:15.
                    if (durationInSeconds > 0) {
                        viewBinding.root
                            .findViewById<ViewGroup>(R.id.properties_duration)!!
                            .findViewById<TextView>(R.id.property_value)!!
                            .text = DateUtils.formatElapsedTime(durationInSeconds.toLong())
                    }

                    if (resolution != null) {
                        viewBinding.root
                            .findViewById<ViewGroup>(R.id.properties_resolution)!!
                            .findViewById<TextView>(R.id.property_value)!!
                            .text = "${resolution.x} x ${resolution.y}"
                    }

                    val albumRow = viewBinding.root.findViewById<ViewGroup>(R.id.properties_album)!!
                    // With no album metadata the whole album row is hidden rather than left with
                    // its placeholder.
                    if (videoAlbum != null) {
                        albumRow.findViewById<TextView>(R.id.property_value)!!.text = videoAlbum
                    } else {
                        albumRow.visibility = View.GONE
                    }
                }
            }
        }

        addPropertyRow(R.string.last_modified, 0, androidx.emoji2.text.b_2.w(medium.modified))

        medium.modified

        androidx.emoji2.text.b_2.w(medium.modified)

        medium.taken

        androidx.emoji2.text.b_2.w(medium.taken)

        addPropertyRow(R.string.taken, 0, androidx.emoji2.text.b_2.w(medium.taken))

        // If reading camera EXIF throws, an error toast is shown and the constructor returns, so
        // the dialog is never shown.
        try {
            viewBinding.root
            isFormatChina
            showExifInfo(path, activity)
        } catch (e: Exception) {
            ActivityUtils.showErrorToast(activity, e)
            return
        }

        // The dialog is created only after all synchronous rows exist; asynchronous rows keep
        // updating the same view afterwards.
        val alertDialog = BaseDialog(activity, viewBinding.root, isDarkMode)
        if (isDarkMode) {
            alertDialog.setTitleView(viewBinding.titleView)
        }

        alertDialog.show()
        viewBinding.closeButton.setOnClickListener {
            alertDialog.dismiss()
        }
    }

    @Throws(IOException::class)
    fun showExifInfo(path: String, activity: StoryPlayerActivity) {
        // Returns without adding rows for an empty path, when this check fails, or for a folder.
        if (TextUtils.isEmpty(path) || android.support.v4.media.d_2.j(path) == false)
            return
        if (File(path).isDirectory) return
        var exifInterface: ExifInterface? = null
        // Same stream-or-path choice as for the GPS read; unlike there, exceptions propagate to
        // the caller.
        exifInterface = if (TaskLauncher.usesScopedStorage() && FileUtils.canUseSaf(activity, path)) {
            StorageCompat.beforeStreamAccess()
            val stream = FileUtils.openInputStream(activity, path)!!
            com.bumptech.glide.manager.o_2.d(stream)
        } else {
            ExifInterface(path)
        }
        val device = ExifUtils.getMake(exifInterface!!)
        // Make and model rows are added only when the returned text is non-empty.
        if (device.isNotEmpty()) {
            addPropertyRow(R.string.brand, 0, device)
        }
        val model = ExifUtils.getModel(exifInterface)
        if (model.isNotEmpty()) {
            addPropertyRow(R.string.model, 0, model)
        }
    }

    /**
     * A null value adds nothing, so callers can pass optional metadata straight in. Needs
     * mInflater, mPropertyView, mResources and mActivity to be set.
     */
    fun addPropertyRow(labelId: Int, viewId: Int, value: String?) {
        if (value == null) return
        // Inflated without attaching so the row is added once, explicitly, to properties_holder
        // below.
        val innerBinding = PropertyItemBinding.inflate(mInflater, mPropertyView, false)
        innerBinding.firstText.text = mResources.getString(labelId)
        innerBinding.secondText.text = value
        if (isDarkMode) {
            innerBinding.secondText.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
        }
        mPropertyView.findViewById<TableLayout>(R.id.properties_holder)!!.addView(innerBinding.root)
        // An id of 0 means the row is never looked up again; a non-zero id must be unique in the
        // layout, because later updates find rows with findViewById.
        if (viewId != 0) {
            innerBinding.root.id = viewId
        }
    }

    companion object {

        /**
         * Looks up the video in MediaStore by its DATA path and returns the duration in seconds
         * plus its resolution, or 0 and null when the query returns no cursor.
         */
        fun getVideoInfo(activity: AppCompatActivity, path: String): Pair<Int, Point?> {
            val projection = arrayOf(
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT
            )
            val cursor =
                activity.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Video.Media.DATA + "= ?",
                    arrayOf(path),
                    null
                )
                    ?: return 0 to null
            var duration = 0
            var width = 0
            var height = 0
            // If several rows match, the values of the last one are kept; with no rows all three
            // stay 0.
            while (cursor.moveToNext()) {
                duration = cursor.getLongOrZero(MediaStore.Video.Media.DURATION).toInt()
                width = cursor.getIntOrZero(MediaStore.Video.Media.WIDTH)
                height = cursor.getIntOrZero(MediaStore.Video.Media.HEIGHT)
            }
            cursor.close()
            // Milliseconds become whole seconds by truncation, e.g. 2500 gives 2. Durations from 1
            // to 999 become 1 so short clips do not show as zero, and 0 stays 0.
            val durationNow = if (duration in 1..999) {
                1.0.roundToInt()
            } else {
                (duration / 1000f).toInt()
            }
            // A missing width or height gives a null Point, so the caller leaves the resolution
            // placeholder.
            return durationNow to if (width != 0 && height != 0) {
                Point(width, height)
            } else {
                null
            }
        }
    }
}
