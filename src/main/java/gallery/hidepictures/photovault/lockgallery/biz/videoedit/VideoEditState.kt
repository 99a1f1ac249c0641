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

    /** True when the range no longer covers the whole video, e.g. 1000..8000 of 8000 ms. */
    fun isModified(): Boolean = hasDuration && (range.startMs > 0L || range.endMs < durationMs)

    companion object { @JvmField val EMPTY = VideoEditState(0L, TrimRange.EMPTY) }
}
