package app.ui.listener

import android.os.Parcel
import media.MediaItem as VideoItem
/**
 * PIP 悬浮窗的跳转参数
 *
 * @param isFromPrivate 标记来源是否为私密相册
 * @param playList 当前视频播放列表
 * @param playListName 当前播放列表名称或标识符
 * @param videoPosition 视频位置索引
 * @param currentVideoPosition 当前视频位置索引
 * @param seekPosition 当前播放进度
 * @param playbackSpeed 当前播放速度倍率
 * @param videoName 当前视频名称
 * @param videoPath 当前视频路径
 */
data class VideoParamFromPip(
    val isFromPrivate: Boolean = false,
    val isFromPrivateRecycle: Boolean = false,
    val isFromClean: Boolean = false,
    val isFromSelectMode: Boolean = false,
    val playList: ArrayList<VideoItem> = arrayListOf<VideoItem>(),
    var playListName: String = "",
    val filePosition: Int = 0,
    var videoPosition: Int = 0,
    var currentVideoPosition: Int = videoPosition,
    var seekPosition: Int = 0,
    var playbackSpeed: Float = 1.0f,
    var videoName: String = "",
    var videoPath: String = ""
) {
    /**
     * 深拷贝参数对象
     *
     * 对 playList 中的每个元素进行新实例拷贝(而非仅复制引用),
     * 保证外部对列表内对象的修改不会影响原始数据
     *
     * @return 一份新的 VideoParamFromPip 对象副本
     */
    fun deepCopy(): VideoParamFromPip = copy(
        playList =
            ArrayList(
                playList.map { item ->
                    val parcel = Parcel.obtain()
                    // Writing through a Parcel and reading back with CREATOR builds a separate
                    // VideoItem for each entry.
                    try {
                        item.writeToParcel(parcel, 0)
                        // The parcel must be rewound, or reading starts at the end of the written
                        // data.
                        parcel.setDataPosition(0)
                        VideoItem.CREATOR.createFromParcel(parcel)
                    } finally {
                        // Recycled in finally so the obtained Parcel is released even if writing
                        // or reading throws.
                        parcel.recycle()
                    }
                },
            ),
    )
}
