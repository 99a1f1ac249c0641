/*
 * Builds and shows a properties dialog for a single path or for a selection of paths, as a table
 * of label and value rows. Each constructor first sets the inflater, table, resources and
 * activity, because addProperty depends on all four; it then adds rows at once and starts slower
 * loaders. Rows whose value is not known yet show "…" and get a view id, so that later code can
 * find them. For example, addExifInfo fills the rotation row by its id once the media entry
 * arrives. The dialog is shown only after the synchronous rows are in place. The companion reads a
 * video's duration and size from MediaStore and checks whether a selection shares one folder.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.media.ExifInterface
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import res.ColorCompat
import app.events.ErrorLogger
import app.cursor.getIntOrZero
import app.cursor.getLongOrZero
import app.files.model.MediaItem
import app.intent.ExifUtils
import app.intent.PathUtils
import app.intent.PreferenceUtils
import app.intent.StorageUtils
import app.intent.setVisibleIf
import app.io.fileExists
import app.stats.MediaHelpers
import app.support.CoroutineLauncher
import app.util3.DateRangeFormatter
import app.util3.PlatformCompat
import app.util4.AppHelper
import com.lanbetec.photoeditor.view.MediaMetadataLoadAction
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.PropertyItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

class PropertiesDialog() {

    /**
     * This flag decides whether value text is set to the light colour in addProperty and
     * applyTextColor.
     */
    private var isDarkTheme = false
    lateinit var mInflater: LayoutInflater
    private lateinit var mActivity: Activity
    private lateinit var mPropertyView: TableLayout
    private lateinit var mResources: Resources


    @SuppressLint("MissingInflatedId")
    constructor(
        activity: Activity,
        path: String,
        showExtendedDetails: Boolean,
        hideName: Int,
        isDarkTheme: Boolean = false,
        color: Int = 0,
        isFolderLock: Boolean = false
    ) : this() {
        // For a path that cannot be reached, a toast naming it is shown and the constructor
        // returns before any field is set, so no dialog appears.
        if (StorageUtils.isPathAccessible(activity, path, null).not()) {
            PreferenceUtils.toast(activity, String.format(activity.getString(R.string.unknown_error_occurred), path))
            return
        }

        this.mActivity = activity
        this.isDarkTheme = isDarkTheme
        mInflater = LayoutInflater.from(activity)
        mResources = activity.resources
        // The binding is first read on the next line, so it is inflated at once; the same instance
        // is then shared by every row and by the loaders.
        val binding by lazy {
            DialogPropertiesBinding.inflate(mInflater, null, false)
        }
        mPropertyView = binding.table
        val fileDirItem = MediaItem(path, PathUtils.getFilenameFromPath(path), StorageUtils.isDirectory(activity, path))

        addProperty(R.string.name, 0, fileDirItem.name)
        addProperty(R.string.path, 0, PathUtils.getParentPath(path))
        addProperty(R.string.size, R.id.property_size, "…")
        ErrorLogger.execute {
            getFileProperties(hideName, fileDirItem, activity, showExtendedDetails, path, color, this@PropertiesDialog, binding)
        }


        // For paths under the ".xgvideohider" folder of external storage, the type is detected
        // from the file's content. For any other path, or when opening or detection throws,
        // extension is null and only the path-based checks below decide.
        val extension = runCatching {
            if (path.startsWith(Environment.getExternalStorageDirectory().absolutePath + "/.xgvideohider")) {
                CoroutineLauncher.detectExtension(FileInputStream(path))
            } else {
                null
            }
        }.getOrNull()


        // The branches are tried in this order: directory, image, raw or audio, video. Only the
        // first match adds its rows.
        if (fileDirItem.isDirectory) {
            addProperty(R.string.files_count, R.id.property_file_count, "…")
        } else if (PathUtils.isImage(fileDirItem.path) || (extension != null && PathUtils.isImage(extension))) {
            addProperty(R.string.dimensions, R.id.property_resolution, "…")

            // The image size is read on the IO dispatcher and the row is updated on the main
            // thread. The row is hidden when no size comes back, and errors are only printed.
            flow {
                val imageResolution = PathUtils.getImageSize(fileDirItem.path)
                emit(imageResolution)
            }.flowOn(Dispatchers.IO).map { imageResolution ->
                val resolutionView = binding.root.findViewById<TableRow>(R.id.resolution_wrapper)!!
                val tvImageResolution = resolutionView.findViewById<TextView>(R.id.property_resolution)!!
                resolutionView.setVisibleIf(imageResolution != null)

                imageResolution?.run {
                    tvImageResolution.text = MediaHelpers.describePoint(imageResolution)
                }
            }.flowOn(Dispatchers.Main).catch { e ->
                e.printStackTrace()
            }.launchIn(MainScope())
        } else if (PathUtils.isRawFile(fileDirItem.path) ||
            PathUtils.getMimeType(path)
                .startsWith("audio") || (extension != null && PathUtils.isRawFile(extension))
        ) {
            // Duration and album rows appear only when the item has those values.
            fileDirItem.duration?.run {
                addProperty(R.string.duration, 0, this)
            }

            fileDirItem.album?.run {
                addProperty(R.string.album, 0, this)
            }
        } else if (PathUtils.isVideo(fileDirItem.path) || (extension != null && PathUtils.isVideo(extension))) {
            // The filename row is left out for folder lock. Lowercasing with English rules keeps
            // the result the same whatever the device locale.
            if (!isFolderLock) {
                fileDirItem.displayName.lowercase(Locale.ENGLISH).run {
                    addProperty(R.string.filename, 0, this)
                }
            }

            addProperty(R.string.duration, R.id.property_duration, "…")
            addProperty(R.string.dimensions, R.id.property_resolution, "…")
            addProperty(R.string.album, R.id.property_album, "…")

            // The duration, dimensions and album placeholders exist with their ids before the
            // loader gets the path, binding and this dialog.
            ErrorLogger.execute { MediaMetadataLoadAction(path, activity, binding, this@PropertiesDialog).run() }
        }

        // A directory's date is added right away. When useExifReader is true it is formatted as a
        // timestamp range from its string form; otherwise formatDateTime is used.
        if (fileDirItem.isDirectory) {
            val lastModified = AppHelper.formatDateTime(activity, fileDirItem.getLastModified(activity))
            addProperty(
                R.string.last_modified, 0, if (useExifReader) DateRangeFormatter.formatTimestampRange(
                    activity,
                    fileDirItem.getLastModified(activity).toString()
                ) else lastModified
            )
        } else {
            addProperty(R.string.last_modified, R.id.property_last_modified, "…")
            try {
                // Any exception from the EXIF step shows error code 14 and returns before the
                // dialog is built, so nothing is shown.
                addExifInfo(binding.root as LinearLayout, path, activity, useExifReader)
            } catch (ex: Exception) {
                PreferenceUtils.showError(activity, ex, 14)
                return
            }
        }

        val builder = BaseDialog2(activity, binding.root, this.isDarkTheme)
        if (this.isDarkTheme) {
            builder.setHeaderView(binding.message)
        }

        builder.show()
        // The text view acts as the close button.
        binding.text.setOnClickListener {
            builder.dismiss()
        }
    }

    @SuppressLint("MissingInflatedId")
    constructor(
        activity: FragmentActivity,
        paths: ArrayList<String>,
        showExtendedDetails: Boolean,
        hideName: Int,
        isEditor: Boolean,
        isDarkTheme: Boolean = false,
        callback: Int = 0
    ) : this() {
        this.isDarkTheme = isDarkTheme
        this.mActivity = activity
        mInflater = LayoutInflater.from(activity)
        mResources = activity.resources
        val binding by lazy {
            DialogPropertiesBinding.inflate(mInflater, null, false)
        }
        mPropertyView = binding.table
        // Each path becomes a MediaItem that carries its own directory flag.
        val fileDirItems = paths.mapTo(ArrayList<MediaItem>(paths.size)) { path ->
            MediaItem(path, PathUtils.getFilenameFromPath(path), StorageUtils.isDirectory(activity, path))
        }

        // allInSameDirectory reads the first element, so an empty paths list throws here.
        val sameFolder = allInSameDirectory(fileDirItems)
        addProperty(R.string.items_selected, 0, paths.size.toString())
        // A common parent path row is added only when every item shares it.
        if (sameFolder) {
            addProperty(R.string.path, 0, PathUtils.getParentPath(fileDirItems[0].path))
        }

        addProperty(R.string.size, R.id.property_size, "…")
        addProperty(R.string.files_count, R.id.property_file_count, "…")

        ErrorLogger.execute {
            getFileProperties(
                hideName,
                fileDirItems,
                activity,
                paths,
                isEditor,
                callback,
                showExtendedDetails,
                this@PropertiesDialog,
                binding
            )
        }



        // Unlike the single-path constructor, this one checks no access and never returns early;
        // the dialog is always shown.
        val builder = BaseDialog2(activity, binding.root, this.isDarkTheme)
        if (this.isDarkTheme) builder.setHeaderView(binding.message)
        builder.show()
        binding.text.setOnClickListener {
            builder.dismiss()
        }
    }



    /**
     * Adds one label and value row at the end of the table; a null value adds nothing. The row is
     * inflated against mPropertyView for layout parameters but attached only by addView, so rows
     * appear in call order. The id is set only when it is non-zero; that id is what lets a
     * placeholder be found and filled later.
     */
    fun addProperty(propertyNameId: Int, propertyValueId: Int, value: String?) {
        if (value == null) return
        val binding = PropertyItemBinding.inflate(mInflater, mPropertyView, false)
        binding.label.text = mResources.getString(propertyNameId)
        binding.value.apply {
            text = value
            if (isDarkTheme) {
                setTextColor(ColorCompat.getColor(mActivity, R.color.white_color_p60))
            }
        }

        mPropertyView.findViewById<TableLayout>(R.id.property_table)!!
            .addView(binding.root)

        val row = binding.root
        if (propertyValueId != 0) {
            row.id = propertyValueId
        }
    }


    /**
     * Gives value views created elsewhere the same dark-theme colour that addProperty applies.
     */
    fun applyTextColor(value: TextView) {
        if (isDarkTheme) {
            value.setTextColor(ColorCompat.getColor(value.context, R.color.white_color_p60))
        }
    }


    /**
     * Reads the extendedDetails preference once, on first access, and keeps that value. mActivity
     * must be set before then.
     */
    val useExifReader: Boolean by lazy {
        PreferenceUtils.getConfig(mActivity).extendedDetails
    }

    @Throws(IOException::class)
    private fun addExifInfo(
        rootView: LinearLayout,
        path: String,
        context: Activity,
        showExtendedDetails: Boolean
    ) {
        // Empty, missing or directory paths add no rows and return quietly.
        if (path.isEmpty() || path.fileExists().not() || File(path).isDirectory) {
            return
        }
        // Under scoped storage, paths that need SAF access are read from a stream the activity
        // opens. If the activity is not a BaseSimpleActivity, the cast throws; if the stream is
        // null, the !! throws. The caller catches both.
        val exif = if (ErrorLogger.isScopedStorageEnabled() && StorageUtils.needsSafAccess(context, path)) {
            PlatformCompat.readExif(StorageUtils.openInputStream(context as BaseSimpleActivity, path)!!)
        } else {
            ExifInterface(path)
        }

        var exifText = ""

        // The rotation placeholder is added before the callback is registered, so it already
        // exists when the value arrives.
        addProperty(R.string.rotation, R.id.property_rotation, "…")

        // the placeholder row is filled in once the media entry has been loaded
        if (context is BaseActivity) {
            // A null value is shown as empty text, and the update is posted to the UI thread.
            context.getMediaFile(path) { value ->
                exifText = value ?: ""
                context.runOnUiThread {
                    rootView.findViewById<View>(R.id.property_rotation)
                        ?.findViewById<TextView>(R.id.property_value)?.text = exifText
                }
            }
        }

        if (context is BaseActivity) {
            // The parameters row is added only when extended details are on and the value is
            // non-empty. It is appended at the end, so its position depends on which rows were
            // added before the callback ran.
            context.onPathChosen(path) { value ->
                if (showExtendedDetails && !value.isNullOrEmpty()) {
                    exifText = value
                    context.runOnUiThread {
                        addProperty(R.string.parameters, 0, exifText)
                    }
                }
            }
        }

        // Camera and exposure rows are added only when their text is non-empty.
        ExifUtils.getCameraModel(exif).let {
            if (it.isNotEmpty()) {
                addProperty(R.string.camera, 0, it)
            }
        }

        ExifUtils.getShootingInfo(exif).let {
            if (it.isNotEmpty()) {
                addProperty(R.string.exposure, 0, it)
            }
        }
    }

    companion object {

        /**
         * Get information of a video by passing the path
         *
         * @param context accept any context, it is only used for retrieving the ContentResolver here.
         * @param videoPath the full path of the video
         * @return A pair of video duration (in seconds) and video resolution
         *
         * The duration is read in milliseconds; a duration between 1 and 999 ms counts as 1s.
         * The resolution is null when width or height cannot be retrieved.
         */
        fun getVideoInfo(context: Context, videoPath: String): Pair<Int, Point?> {
            // The query matches rows whose DATA column equals the exact path. When no cursor is
            // returned, the result is (0, null).
            val projection = arrayOf(
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
            )
            val selection = MediaStore.Video.Media.DATA + "= ?"
            val selectionArgs = arrayOf(videoPath)
            val cursor = context.contentResolver
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    null)
                ?: return Pair(0, null)

            var duration: Long = 0
            var width = 0
            var height = 0
            // If several rows match, the last one's values win; use closes the cursor even if
            // reading throws.
            cursor.use { while (cursor.moveToNext()) {
                duration = cursor.getLongOrZero(MediaStore.Video.Media.DURATION)
                width = cursor.getIntOrZero(MediaStore.Video.Media.WIDTH)
                height = cursor.getIntOrZero(MediaStore.Video.Media.HEIGHT)
            } }
            val durationMs = duration.toInt()
            // For example, 500 ms becomes 1, 2500 ms becomes 2 because the fraction is truncated,
            // and 0 stays 0.
            val durationInt = if (durationMs in 1 until 1000) 1 else (durationMs / 1000f).toInt()
            val videoResolution = if (width == 0 || height == 0) null else Point(width, height)
            return Pair(durationInt, videoResolution)
        }

        /**
         * Compares every item's parent path with the first item's parent; the list must not be
         * empty.
         */
        private fun allInSameDirectory(fileDirItems: ArrayList<MediaItem>): Boolean {
            val dir = PathUtils.getParentPath(fileDirItems[0].path)
            for (fileDirItem in fileDirItems) {
                if (PathUtils.getParentPath(fileDirItem.path) != dir) {
                    return false
                }
            }
            return true
        }
    }
}
