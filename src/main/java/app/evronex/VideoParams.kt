/*
 * Carries one video session between the full player and the floating window: its origin flags,
 * playlist and name, positions, seek point, speed, and current video name and path. fromPip sits
 * outside the constructor, so the generated copy, equals and hashCode ignore it, which is why
 * deepCopy sets it by hand.
 */
package app.evronex

import android.os.Parcel
import media.MediaItem

data class VideoParams(
    val isFromPrivate: Boolean = false,
    val isFromPrivateRecycle: Boolean = false,
    val isFromClean: Boolean = false,
    val isFromSelectMode: Boolean = false,
    val playList: ArrayList<MediaItem> = arrayListOf(),
    var playListName: String = "",

    val filePosition: Int = 0,
    var videoPosition: Int = 0,
    var currentVideoPosition: Int = videoPosition,
    var seekPosition: Int = 0,
    var playbackSpeed: Float = 1.0f,
    var videoName: String = "",
    var videoPath: String = "",
) {
    /** The uri the floating window plays: the video's path or content uri. */
    val pipUri: String
        get() = videoPath

    /** Set when these params come back from the floating (PiP) window. */
    var fromPip: Boolean = false

    /** 深拷贝：播放列表中的每一项都经 Parcel 复制一份 */
    fun deepCopy(): VideoParams {
        // Each MediaItem is written to a Parcel and read back through CREATOR, so the copy holds
        // new item objects in a new list.
        val copiedList = ArrayList(playList.map { item ->
            val parcel = Parcel.obtain()
            try {
                item.writeToParcel(parcel, 0)
                // Rewinds to the start of the written data; without this, reading would begin past
                // the end of the data.
                parcel.setDataPosition(0)
                MediaItem.CREATOR.createFromParcel(parcel)
            } finally {
                // Runs in finally, so the parcel goes back to the pool even when writing or
                // reading throws.
                parcel.recycle()
            }
        })
        return VideoParams(
            isFromPrivate,
            isFromPrivateRecycle,
            isFromClean,
            isFromSelectMode,
            copiedList,
            playListName,
            filePosition,
            videoPosition,
            currentVideoPosition,
            seekPosition,
            playbackSpeed,
            videoName,
            videoPath
        ).also { it.fromPip = fromPip }
    }

    /**
     * Replaces the data-class toString with the same fields listed by hand, the full playlist
     * included; fromPip is not printed.
     */
    override fun toString(): String {
        return "VideoParamFromPip(" +
                "isFromPrivate=$isFromPrivate, " +
                "isFromPrivateRecycle=$isFromPrivateRecycle, " +
                "isFromClean=$isFromClean, " +
                "isFromSelectMode=$isFromSelectMode, " +
                "playList=$playList, " +
                "playListName=$playListName, " +
                "filePosition=$filePosition, " +
                "videoPosition=$videoPosition, " +
                "currentVideoPosition=$currentVideoPosition, " +
                "seekPosition=$seekPosition, " +
                "playbackSpeed=$playbackSpeed, " +
                "videoName=$videoName, " +
                "videoPath=$videoPath" +
                ")"
    }
}
