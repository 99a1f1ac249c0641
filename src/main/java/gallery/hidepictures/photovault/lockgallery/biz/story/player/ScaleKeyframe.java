/*
 * Keyframe that scales a view between two factors over a time range; StoryTimeline.computeMatrix
 * interpolates linearly from startScale to endScale about the viewport center. The times are kept
 * twice: once in the base fields and once in startTimeMs3 and endTimeMs3. The overridden getters,
 * equals, hashCode and toString all read the local copies, and the constructor passes the same
 * values to both, so they agree.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ads.inmobi.init.ExceptionLogger;

public final class ScaleKeyframe extends AnimationKeyframe {
    public final float endScale;

    public final float startScale;

    public final long endTimeMs3;

    /**
     * Holds the same value as the base startTimeMs; computeMatrix reads this field directly.
     */
    public final long startTimeMs3;

    public ScaleKeyframe(float startScale, float endScale, long startTimeMs3, long endTimeMs3) {
        super(startTimeMs3, endTimeMs3);
        this.startScale = startScale;
        this.endScale = endScale;
        this.startTimeMs3 = startTimeMs3;
        this.endTimeMs3 = endTimeMs3;
    }

    @Override
    public final long getEndTimeMs() {
        return this.endTimeMs3;
    }

    @Override
    public final long getStartTimeMs() {
        return this.startTimeMs3;
    }

    @Override
    public final int hashCode() {
        // Combines startScale's bits times 31 with endScale through ExceptionLogger.hashFloat,
        // then adds each long time folded as (int)(t ^ (t >>> 32)) with the usual 31 multiplier.
        int floatToIntBits = ExceptionLogger.hashFloat(this.endScale, Float.floatToIntBits(this.startScale) * 31, 31);
        long startTime = this.startTimeMs3;
        int hash = ((int) (startTime ^ (startTime >>> 32))) + floatToIntBits;
        long endTime = this.endTimeMs3;
        return ((int) (endTime ^ (endTime >>> 32))) + (hash * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ScaleAnimation(startScale=");
        sb2.append(this.startScale);
        sb2.append(", endScale=");
        sb2.append(this.endScale);
        sb2.append(", startTimeMs=");
        sb2.append(this.startTimeMs3);
        sb2.append(", endTimeMs=");
        return sb2.append(this.endTimeMs3).append(")").toString();
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        float otherStartScale;
        float otherEndScale;
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScaleKeyframe)) {
            return false;
        }
        ScaleKeyframe scaleAnimation = (ScaleKeyframe) other;
        otherStartScale = scaleAnimation.startScale;
        // Float.compare is used rather than ==, so two NaN scales count as equal and 0.0f differs
        // from -0.0f.
        if (Float.compare(this.startScale, otherStartScale) != 0) {
            return false;
        }
        otherEndScale = scaleAnimation.endScale;
        if (Float.compare(this.endScale, otherEndScale) != 0) {
            return false;
        }
        // Both times must match as well; two keyframes with the same scales over different ranges
        // are unequal.
        return this.startTimeMs3 == scaleAnimation.startTimeMs3 && this.endTimeMs3 == scaleAnimation.endTimeMs3;
    }
}
