/*
 * Abstract pair of start and end times in milliseconds whose getters subclasses may override; it
 * has the same shape as AnimationKeyframe but is a separate type.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

public abstract class TimeSpan {
    public final long endTimeMs;

    public final long startTimeMs;

    public TimeSpan(long startTimeMs, long endTimeMs) {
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
