package gallery.hidepictures.photovault.lockgallery.ss.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.annotations.Expose
import java.util.Calendar
import java.util.Locale

/**
 * One media file of the gallery, a row of the `media` table. The first eleven values are the file
 * itself; the rest hold the private vault, story, location and unlock state of the file.
 *
 * type is a bit of the media filter: 1 image, 2 video, 4 gif, 8 raw, 16 svg, 32 portrait.
 */
@Entity(tableName = "media", indices = [Index(value = ["full_path"], unique = true)])
data class Medium @JvmOverloads constructor(
    @Expose @PrimaryKey(autoGenerate = true) var id: Long?,
    @Expose @ColumnInfo(name = "filename") var name: String,
    @Expose @ColumnInfo(name = "full_path") var path: String,
    @Expose @ColumnInfo(name = "parent_path") var parentPath: String,
    @Expose @ColumnInfo(name = "last_modified") var modified: Long,
    @Expose @ColumnInfo(name = "date_taken") var taken: Long,
    @Expose @ColumnInfo(name = "size") var size: Long,
    @Expose @ColumnInfo(name = "type") var type: Int,
    @Expose @ColumnInfo(name = "video_duration") var videoDuration: Int,
    @Expose @ColumnInfo(name = "is_favorite") var isFavorite: Boolean,
    @Expose @ColumnInfo(name = "deleted_ts") var deletedTS: Long = 0L,
    @Expose @ColumnInfo(name = "is_private") var isPrivate: Boolean = false,
    @Expose @ColumnInfo(name = "original_full_path") var originalPath: String = "",
    @Expose @ColumnInfo(name = "folder_id") var folderId: Long? = null,
    @Expose @ColumnInfo(name = "parentKey") var parentKey: Int? = null,
    @Expose @ColumnInfo(name = "storyRetrieveStatus") var storyRetrieveStatus: Int = 0,
    @Expose @ColumnInfo(name = "typeName") var typeName: String = "",
    @Expose @ColumnInfo(name = "lngValue") var lngValue: Float = 0f,
    @Expose @ColumnInfo(name = "hasLocation") var hasLocation: Int = 0,
    @Expose @ColumnInfo(name = "has_address") var has_address: Int = 0,
    @Expose @ColumnInfo(name = "latValue") var latValue: Float = 0f,
    @Expose @ColumnInfo(name = "addressCity") var addressCity: String = "",
    @Expose @ColumnInfo(name = "addressCityId") var addressCityId: Long = 0L,
    @Expose @ColumnInfo(name = "unlockTime") var unlockTime: Long = 0L,
    @Expose @ColumnInfo(name = "isViewedAfterUnlock") var isViewedAfterUnlock: Boolean = false,
    @Expose @ColumnInfo(name = "unlockedFromPrivate") var unlockedFromPrivate: Boolean = false,
    @Expose @ColumnInfo(name = "recoveryAbnormal") var recoveryAbnormal: Boolean = false,
    @Expose @ColumnInfo(name = "seen_time") var seenTime: Long = 0L
) : ThumbnailItem() {

    constructor() : this(null, "", "", "", 0L, 0L, 0L, 0, 0, false, 0L)

    fun isImage(): Boolean = type == TYPE_IMAGES

    fun isVideo(): Boolean = type == TYPE_VIDEOS

    fun isGIF(): Boolean = type == TYPE_GIFS

    /** A still picture (no video, no GIF) can be set as the wallpaper. */
    fun enableSetWallpaper(): Boolean = !isVideo() && !isGIF()

    fun isRaw(): Boolean = type == TYPE_RAWS

    fun isSVG(): Boolean = type == TYPE_SVGS

    fun isPortrait(): Boolean = type == TYPE_PORTRAITS

    /** A file whose name starts with a dot is hidden on Android. */
    fun isHidden(): Boolean = name.startsWith('.')

    fun isWebP(): Boolean = name.lowercase(Locale.ROOT).endsWith(".webp")

    fun isHeic(): Boolean {
        val lower = name.lowercase(Locale.ROOT)
        return lower.endsWith(".heic") || lower.endsWith(".heif")
    }

    /** A medium moved to the recycle bin keeps the time it was deleted; 0 means not deleted. */
    fun getIsInRecycleBin(): Boolean = deletedTS != 0L

    /** Changes whenever the file is replaced, so cached thumbnails of an old version are not used. */
    fun getSignature(): String = "$path-$modified-$size"

    fun getKey(): ObjectKey = ObjectKey(getSignature())

    /**
     * Gson fills a medium read from a backup file without Kotlin's null checks, so a text value
     * missing from the file comes back null. This puts "" back into those non-null text fields
     * before the medium is used or stored.
     */
    @Suppress("SENSELESS_COMPARISON")
    fun sanitizeNullFields() {
        if (name == null) name = ""
        if (path == null) path = ""
        if (parentPath == null) parentPath = ""
        if (originalPath == null) originalPath = ""
        if (typeName == null) typeName = ""
        if (addressCity == null) addressCity = ""
    }

    /**
     * The key this medium is grouped under for the given grouping flags: the start of its day or
     * month (as milliseconds) for date groupings, or its type, extension or folder.
     */
    fun getGroupingKey(groupBy: Int): String {
        return when {
            groupBy and GROUP_BY_LAST_MODIFIED_DAILY != 0 -> getDayStartTS(modified, false)
            groupBy and GROUP_BY_LAST_MODIFIED_MONTHLY != 0 -> getDayStartTS(modified, true)
            groupBy and GROUP_BY_DATE_TAKEN_DAILY != 0 -> getDayStartTS(taken, false)
            groupBy and GROUP_BY_DATE_TAKEN_MONTHLY != 0 -> getDayStartTS(taken, true)
            groupBy and GROUP_BY_FILE_TYPE != 0 -> type.toString()
            groupBy and GROUP_BY_EXTENSION != 0 -> name.substringAfterLast('.', "").lowercase(Locale.ROOT)
            groupBy and GROUP_BY_FOLDER != 0 -> parentPath
            else -> ""
        }
    }

    private fun getDayStartTS(ts: Long, resetDays: Boolean): String {
        val calendar = Calendar.getInstance(Locale.ENGLISH).apply {
            timeInMillis = ts
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            if (resetDays) {
                set(Calendar.DAY_OF_MONTH, 1)
            }
        }
        return calendar.timeInMillis.toString()
    }

    companion object {
        private const val serialVersionUID = -6553149366975655L

        const val TYPE_IMAGES = 1
        const val TYPE_VIDEOS = 2
        const val TYPE_GIFS = 4
        const val TYPE_RAWS = 8
        const val TYPE_SVGS = 16
        const val TYPE_PORTRAITS = 32

        const val GROUP_BY_NONE = 1
        const val GROUP_BY_LAST_MODIFIED_DAILY = 2
        const val GROUP_BY_DATE_TAKEN_DAILY = 4
        const val GROUP_BY_FILE_TYPE = 8
        const val GROUP_BY_EXTENSION = 16
        const val GROUP_BY_FOLDER = 32
        const val GROUP_BY_LAST_MODIFIED_MONTHLY = 64
        const val GROUP_BY_DATE_TAKEN_MONTHLY = 128
    }
}
