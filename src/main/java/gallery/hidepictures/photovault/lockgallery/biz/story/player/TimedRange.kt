package gallery.hidepictures.photovault.lockgallery.biz.story.player

/**
 * A stretch of the story timeline, in milliseconds from the start of the story: the transitions
 * between pages (fade, slide) are such ranges. A range covers [startTimeMs] up to but not
 * including [endTimeMs]; a zero-length range covers nothing and acts at once.
 */
abstract class TimedRange(
    open val startTimeMs: Long,
    open val endTimeMs: Long,
) {
    /** Whether [positionMs] falls inside this range. */
    fun contains(positionMs: Long): Boolean = positionMs >= startTimeMs && positionMs < endTimeMs

    /** The length of the range in milliseconds. */
    val durationMs: Long
        get() = endTimeMs - startTimeMs
}
