/*
 * Base for a timed animation step with start and end times in milliseconds; StoryTimeline reads
 * the overridable getters and treats the range as start <= position < end.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

public abstract class AnimationKeyframe {
    public final long startTimeMs;

    public final long endTimeMs;

    public AnimationKeyframe(long startTimeMs, long endTimeMs) {
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
    }

    public long getEndTimeMs() {
        return this.endTimeMs;
    }

    public long getStartTimeMs() {
        return this.startTimeMs;
    }
}
