package media

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.util.Locale

/**
 * One photo or video as the player, its play list and the details screens pass it around: the
 * file's path (also its play url), its name, size in bytes, duration in ms (0 for a photo) and the
 * position (ms) that playback resumes from. It travels in Parcels, so a play list can be copied.
 */
class MediaItem(
    var path: String = "",
    var name: String = File(path).name,
    var size: Long = 0L,
    var duration: Long = 0L,
    var timeMs: Long = 0L
) : Parcelable {

    /** Selected in a list that shows the item. */
    var isSelected: Boolean = false

    /** The media row id; -1 for an item with no row (e.g. a file opened from another app). */
    var id: Long = -1L

    /** Free text the caller keeps with the item (empty when none). */
    var extra: String = ""

    /**
     * The playlist index this item stands for in shuffle mode; -1 until the player draws a new
     * shuffle (it does so when the first item still holds -1, and a switch to shuffle resets it).
     */
    var shuffleOrder: Int = -1

    /** The position (ms) that playback resumes from: the same value as [timeMs]. */
    var position: Long
        get() = timeMs
        set(value) { timeMs = value }

    /** The saved resume point (ms) that the player offers to continue from: [timeMs]. */
    var resumePosition: Long
        get() = timeMs
        set(value) { timeMs = value }

    val isVideo: Boolean
        get() = path.substringAfterLast('.', "").lowercase(Locale.ROOT) in VIDEO_EXTENSIONS

    /** The files the item stands for: 1 for a file, the files within for a folder. */
    fun getCount(context: Context, countHidden: Boolean): Int {
        val file = File(path)
        if (!file.isDirectory) return 1
        return file.listFiles()?.count { countHidden || !it.name.startsWith('.') } ?: 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(name)
        parcel.writeLong(size)
        parcel.writeLong(duration)
        parcel.writeLong(timeMs)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeLong(id)
        parcel.writeString(extra)
        parcel.writeInt(shuffleOrder)
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean =
        other is MediaItem && other.path == path && other.name == name && other.size == size &&
            other.duration == duration && other.timeMs == timeMs

    override fun hashCode(): Int = path.hashCode() * 31 + name.hashCode()

    override fun toString(): String =
        "MediaItem(path=$path, name=$name, size=$size, duration=$duration, timeMs=$timeMs)"

    companion object {
        private val VIDEO_EXTENSIONS = setOf(
            "mp4", "mkv", "webm", "avi", "3gp", "mov", "m4v", "3gpp", "ts", "flv", "wmv", "mpg", "mpeg"
        )

        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> = object : Parcelable.Creator<MediaItem> {
            override fun createFromParcel(parcel: Parcel): MediaItem =
                MediaItem(
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong()
                ).apply {
                    isSelected = parcel.readInt() == 1
                    id = parcel.readLong()
                    extra = parcel.readString() ?: ""
                    shuffleOrder = parcel.readInt()
                }

            override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)
        }
    }
}
