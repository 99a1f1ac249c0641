/*
 * Builds a dialog that lists file properties as label/value rows, either for several selected
 * paths or for a single path. Each constructor sets the lateinit fields, inflates the layout and
 * appends rows through addProperty in call order. Values not known at once get a "…" row tagged
 * with a view id, and the binding is handed to ShowPropertiesTask, ExifLoadTask, MetadataLoader or
 * the EXIF callbacks. The single-path constructor also fills the resolution row from a coroutine
 * flow. The dialog is shown only after the rows are added.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.media.ExifInterface
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.util5.ViewUtils
import extensions.canAccess
import extensions.formatDateOnly
import extensions.getExifCameraModel
import extensions.getExifProperties
import extensions.getFileInputStreamSync
import extensions.getFilenameFromPath
import extensions.getFormattedResolution
import extensions.getMimeType
import extensions.getParentPath
import extensions.getResolution
import extensions.isAudioFast
import extensions.isDirectory
import extensions.isImageExtension
import extensions.isImageFast
import extensions.isRestrictedPath
import extensions.isVideoExtension
import extensions.isVideoFast
import extensions.showBottomToast
import extensions.showExceptionToast
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.PropertyItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseMediaActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.loadDateTaken
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.loadMediaDetails
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import app.helpers.DateRangeFormatter
import app.helpers.FileExtensionDetector
import helpers.getIntOrDefault
import helpers.getLongOrDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.DismissClickListener
import app.intent.PathUtils
import models.FileDirItem
import app.settings.ErrorReporter
import java.io.File
import java.io.FileInputStream
import java.util.Locale
import kotlin.jvm.internal.Ref

class PropertiesDialog() {

    /**
     * Set by both secondary constructors; addProperty reads all four, so using it on an instance
     * built through the empty primary constructor throws UninitializedPropertyAccessException.
     */
    lateinit var mPropertyView: TableLayout
    lateinit var mActivity: Activity
    lateinit var mInflater: LayoutInflater
    lateinit var mResources: Resources

    /**
     * When true, addProperty and applyHighlightColor tint values with the high-contrast colour,
     * and the dialog gets binding.message as its header.
     */
    var highlightValues = false

    /**
     * Lazy, so its first read must come after mActivity is assigned; it is computed once per
     * dialog.
     */
    val useExifFlag by lazy {
        DateRangeFormatter.isEnabled(mActivity)
    }

    companion object {
        @JvmStatic
        fun queryVideoInfo(context: Context, path: String): Pair<Int, Point?> {
            // Matches MediaStore video rows whose DATA column equals the path exactly; a null
            // cursor yields (0, null).
            val projection = arrayOf(MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT)
            val selection = "${MediaStore.Video.Media.DATA}= ?"
            val selectionArgs = arrayOf(path)
            val cursor = context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null) ?: return Pair(0, null)
            var durationMs = 0L
            var width = 0
            var height = 0
            // If several rows match, the last one's values win; with no rows the duration and size
            // stay 0.
            while (cursor.moveToNext()) {
                durationMs = cursor.getLongOrDefault(MediaStore.Video.Media.DURATION)
                width = cursor.getIntOrDefault(MediaStore.Video.Media.WIDTH)
                height = cursor.getIntOrDefault(MediaStore.Video.Media.HEIGHT)
            }
            cursor.close()

            // Integer division truncates, so 125999 ms becomes 125 seconds.
            val durationSeconds = (durationMs / 1000).toInt()
            var resolution: Point? = null
            // A resolution is returned only when both sides are known, so width 1920 with height 0
            // gives null.
            if (width != 0 && height != 0) {
                resolution = Point(width, height)
            }

            return Pair(durationSeconds, resolution)
        }

        /**
         * Each parent is compared with the previous one, which by transitivity means all equal the
         * first item's parent. The list must be non-empty, because index 0 is read first.
         */
        fun allInSameFolder(fileDirItems: ArrayList<FileDirItem>): Boolean {
            var lastParent = fileDirItems[0].path.getParentPath()
            for (item in fileDirItems) {
                val curParent = item.path.getParentPath()
                if (curParent != lastParent) {
                    return false
                }

                lastParent = curParent
            }
            return true
        }
    }

    @SuppressLint("MissingInflatedId")
    constructor(
        activity: FragmentActivity,
        paths: ArrayList<String>,
        flag: Boolean,
        count: Int,
        showHidden: Boolean,
        highlight: Boolean = false,
        duration: Int = 0,
    ) : this() {
        this.highlightValues = highlight
        mActivity = activity
        mInflater = LayoutInflater.from(activity)
        mResources = activity.resources
        // Reading binding.table on the next lines forces inflation, so the lazy passed to the task
        // is already initialised.
        val bindingLazy = lazy { DialogPropertiesBinding.inflate(mInflater, null, false) }
        val binding by bindingLazy
        mPropertyView = binding.table

        val fileDirItems = paths.map { FileDirItem(path = it, name = it.getFilenameFromPath(), isDirectory = activity.isDirectory(it)) } as ArrayList<FileDirItem>
        val allSameFolder = allInSameFolder(fileDirItems)

        // number of files
        addProperty(R.string.properties_items_selected, 0, paths.size.toString())

        // directory path
        if (allSameFolder)
            // The folder row appears only when every selected path shares one parent.
            addProperty(R.string.properties_directory, 0, fileDirItems[0].path.getParentPath())

        // total size and files count
        // fetch file sizes in its own thread
        addProperty(R.string.total_size, R.id.properties_size_field, "…")
        addProperty(R.string.files_count, R.id.propertyFilesCountLabel, "…")

        ErrorReporter.runOnUiThread { ShowPropertiesTask(count, fileDirItems, activity, paths, showHidden, duration, flag, this, bindingLazy).invoke() }

        // The dialog is created after the rows are added, so its content view already holds the
        // full table.
        val alertDialogBuilder = BaseDialog(activity, binding.root, highlightValues)
        if (highlightValues) {
            alertDialogBuilder.setHeaderView(binding.message)
        }
        alertDialogBuilder.show()
        binding.text.setOnClickListener(DismissClickListener(alertDialogBuilder, 1))
    }

    @SuppressLint("MissingInflatedId")
    constructor(
        activity: Activity,
        path: String,
        isFolderHidden: Boolean,
        count: Int,
        highlight: Boolean = false,
        duration: Int = 0,
        hideExtension: Boolean = false,
    ) : this() {
        // When the path cannot be accessed, a toast is shown and the constructor returns with no
        // dialog and the lateinit fields unset.
        if (!activity.canAccess(path, null)) {
            val res = activity.getString(R.string.could_not_access_f)
            activity.showBottomToast(res.format(path))
            return
        }

        this.highlightValues = highlight
        mActivity = activity
        mInflater = LayoutInflater.from(activity)
        mResources = activity.resources
        val bindingLazy = lazy { DialogPropertiesBinding.inflate(mInflater, null, false) }
        val binding by bindingLazy
        mPropertyView = binding.table

        val filename = path.getFilenameFromPath()
        val isDirectory = activity.isDirectory(path)
        val fileDirItem = FileDirItem(path, filename, isDirectory)

        addProperty(R.string.name, 0, fileDirItem.name)
        addProperty(R.string.properties_directory, 0, path.getParentPath())

        // total size, fetched in its own thread
        addProperty(R.string.total_size, R.id.properties_size_field, "…")

        ErrorReporter.runOnUiThread { ExifLoadTask(count, fileDirItem, activity, isFolderHidden, path, duration, this, bindingLazy).invoke() }

        // files in the hidden folder get their type detected from their content
        val realMediaPath = runCatching {
            if (path.startsWith(Environment.getExternalStorageDirectory().absolutePath + "/.xgvideohider")) {
                FileExtensionDetector.detectFileExtension(FileInputStream(path))
            } else {
                null
            }
        }.getOrNull()

        // Only the first matching branch runs, checked in the order directory, video, audio,
        // image; a path matching none adds no type-specific rows.
        when {
            fileDirItem.isDirectory -> {
                addProperty(R.string.files_count, R.id.propertyFilesCountLabel, "…")
            }

            // The null-safe == true treats a failed or skipped content check as no match.
            fileDirItem.path.isVideoFast() || realMediaPath?.isVideoExtension() == true -> {
                addProperty(R.string.resolution, R.id.propertyResolutionLabel, "…")
                // The resolution is read on the IO dispatcher and the row is updated on Main; a
                // null resolution hides the row instead of leaving "…".
                val finishWithNewestDur = flow {
                    val resolution = fileDirItem.path.getResolution()
                    emit(resolution)
                }.flowOn(Dispatchers.IO).map {
                    // Found by the id that addProperty gave the placeholder row just above.
                    val durationLayout: TableRow = binding.root.findViewById<TableRow>(R.id.propertyResolutionLabel)!!
                    val durationValue: TextView = durationLayout.findViewById<TextView>(R.id.property_value)!!
                    ViewUtils.setVisible(durationLayout, it != null)
                    it?.let { resolution -> durationValue.text = resolution.getFormattedResolution() }
                }.flowOn(Dispatchers.Main)

                // Errors from either stage are only printed, leaving the row as "…".
                finishWithNewestDur.catch { e -> e.printStackTrace() }.launchIn(MainScope())
            }

            fileDirItem.path.isAudioFast() ||
                fileDirItem.path.getMimeType().startsWith("audio") ||
                realMediaPath?.isAudioFast() == true -> {
                // A missing artist or album adds no row.
                fileDirItem.getAudioArtist()?.let { addProperty(R.string.artist_label, 0, it) }
                fileDirItem.getAudioAlbum()?.let { addProperty(R.string.album, 0, it) }
            }

            fileDirItem.path.isImageFast() || realMediaPath?.isImageExtension() == true -> {
                if (!hideExtension) {
                    addProperty(R.string.file_extension, 0, fileDirItem.getExtension().lowercase(Locale.ENGLISH))
                }
                addProperty(R.string.artist_label, R.id.propertyArtistLabel, "…")
                addProperty(R.string.resolution, R.id.propertyResolutionLabel, "…")
                addProperty(R.string.album, R.id.propertyAlbumLabel, "…")

                // Fills the artist, resolution and album placeholders added just above.
                ErrorReporter.runOnUiThread { MetadataLoader(this, activity, path, bindingLazy).invoke() }
            }
        }

        // Directories get their modification date at once; files get a placeholder plus EXIF rows.
        if (fileDirItem.isDirectory) {
            val lastModified = formatDateOnly(activity, fileDirItem.getLastModified(activity))
            addProperty(
                R.string.last_modification,
                0,
                if (useExifFlag) DateRangeFormatter.format(activity, fileDirItem.getLastModified(activity).toString()) else lastModified
            )
        } else {
            addProperty(R.string.last_modification, R.id.propertyLastModifiedLabel, "…")
            // If EXIF reading throws, a toast is shown and the constructor returns before the
            // dialog is shown.
            try {
                addExifProperties(binding.root as LinearLayout, path, activity, useExifFlag)
            } catch (e: Exception) {
                activity.showExceptionToast(e)
                return
            }
        }

        val alertDialogBuilder = BaseDialog(activity, binding.root, highlightValues)
        if (highlightValues) {
            alertDialogBuilder.setHeaderView(binding.message)
        }
        alertDialogBuilder.show()
        binding.text.setOnClickListener(DismissClickListener(alertDialogBuilder, 2))
    }

    /**
     * Does nothing for empty paths, formats PathUtils rejects, or directories. On Nougat and
     * later, restricted paths are read through a stream, which requires the activity to be a
     * BaseStorageAccessActivity and the stream to be non-null; otherwise it throws, and the
     * single-path constructor catches this.
     */
    fun addExifProperties(parentView: LinearLayout, path: String, activity: Activity, flag: Boolean) {
        if (!TextUtils.isEmpty(path) && PathUtils.hasExifSupport(path) && !File(path).isDirectory) {
            val exif = if (ErrorReporter.isNougatOrLater() && activity.isRestrictedPath(path)) {
                (activity as BaseStorageAccessActivity).getFileInputStreamSync(path)!!.use { ExifInterface(it) }
            } else {
                ExifInterface(path)
            }

            // shared with both callbacks below
            val dateTaken = Ref.ObjectRef<String>()
            dateTaken.element = ""
            addProperty(R.string.label_date_taken, R.id.propertyDateTakenLabel, "…")
            // Both loaders run only for a BaseMediaActivity; for any other activity the date-taken
            // row stays "…".
            if (activity is BaseMediaActivity) {
                activity.loadDateTaken(path, DateTakenCallback(dateTaken, flag, activity, parentView))
            }
            if (activity is BaseMediaActivity) {
                activity.loadMediaDetails(path, MediaDetailsCallback(flag, activity, parentView, dateTaken, this))
            }

            // Camera and EXIF rows are added only when their text is non-empty.
            val cameraModel = exif.getExifCameraModel()
            if (cameraModel.isNotEmpty()) {
                addProperty(R.string.camera, 0, cameraModel)
            }

            val exifProperties = exif.getExifProperties()
            if (exifProperties.isNotEmpty()) {
                addProperty(R.string.exif, 0, exifProperties)
            }
        }
    }

    /**
     * A null value adds nothing. Rows are appended in call order to the view with id shimmer
     * inside the table, which must exist or the !! throws. A labelIdToReplace of 0 leaves the row
     * without an id, and any other value lets later code find the row by that id.
     */
    fun addProperty(labelId: Int, labelIdToReplace: Int, value: String?) {
        if (value == null) {
            return
        }
        val propertyBinding = PropertyItemBinding.inflate(mInflater, mPropertyView, false)
        propertyBinding.firstText.text = mResources.getString(labelId)
        val valueTextView = propertyBinding.secondText
        valueTextView.text = value
        if (highlightValues) {
            valueTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.dimmed_text_high_contrast_properties))
        }
        val parent = mPropertyView.findViewById<TableLayout>(R.id.shimmer)!!
        val propertyLayout = propertyBinding.root
        parent.addView(propertyLayout)
        if (labelIdToReplace != 0) {
            propertyLayout.id = labelIdToReplace
        }
    }

    /**
     * For values written after a row is created, so late values match the tint addProperty
     * applies.
     */
    fun applyHighlightColor(view: TextView) {
        if (highlightValues) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.dimmed_text_high_contrast_properties))
        }
    }
}
