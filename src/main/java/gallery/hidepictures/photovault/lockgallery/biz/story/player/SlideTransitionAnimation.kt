/*
 * Describes a slide transition from an optional previous story period to the next one, over a time
 * window with an orientation. Equality and hashing cover all five properties, so two instances
 * with the same values compare equal.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

class SlideTransitionAnimation(
    val orientation: Orientation,
    override val startTimeMs: Long,
    override val endTimeMs: Long,
    val prePeriod: StoryPeriod?,
    val nextPeriod: StoryPeriod
) : TimedRange(startTimeMs, endTimeMs) {


    override fun toString(): String {
        return "SlideTransitionAnimation(orientation=$orientation, startTimeMs=$startTimeMs, endTimeMs=$endTimeMs, prePeriod=$prePeriod, nextPeriod=$nextPeriod)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideTransitionAnimation) return false

        // Comparing periods uses StoryPeriod.equals, which checks only index, uri and times, so
        // transitions between periods that differ only in images or keyframes are equal.
        if (orientation != other.orientation) return false
        if (startTimeMs != other.startTimeMs) return false
        if (endTimeMs != other.endTimeMs) return false
        if (prePeriod != other.prePeriod) return false
        if (nextPeriod != other.nextPeriod) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orientation.hashCode()
        result = 31 * result + startTimeMs.hashCode()
        result = 31 * result + endTimeMs.hashCode()
        // A null prePeriod hashes as 0, which agrees with equals treating two null prePeriods as
        // equal.
        result = 31 * result + (prePeriod?.hashCode() ?: 0)
        result = 31 * result + nextPeriod.hashCode()
        return result
    }
}
