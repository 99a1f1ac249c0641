package gallery.hidepictures.photovault.lockgallery.biz.videoedit

/** 编辑器当前视频状态。 */
data class VideoEditState(
    val durationMs: Long,
    val range: TrimRange,
) {
    /**
     * This is false for EMPTY and for any zero or negative duration.
     */
    val hasDuration get() = durationMs > 0L

    companion object { @JvmField val EMPTY = VideoEditState(0L, TrimRange.EMPTY) }
}
