/*
 * Keyframe for a fixed 50 px horizontal offset over a time range; only the times vary, and
 * computeMatrix turns them into a sweep from -50 to +50 px. Like ScaleKeyframe, it stores the
 * times both in the base class and in startTimeMs2 and endTimeMs2, and the getters and value
 * methods read the local copies.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class TranslateKeyframe extends AnimationKeyframe {
    public final long startTimeMs2;
    public final long endTimeMs2;

    public TranslateKeyframe(long startTimeMs2, long endTimeMs2) {
        super(startTimeMs2, endTimeMs2);
        this.startTimeMs2 = startTimeMs2;
        this.endTimeMs2 = endTimeMs2;
    }

    @Override
    public final long getEndTimeMs() {
        return this.endTimeMs2;
    }

    @Override
    public final long getStartTimeMs() {
        return this.startTimeMs2;
    }

    @Override
    public final int hashCode() {
        // The offset is the constant 50.0f, so its bits add the same amount to every hash and only
        // the two times tell instances apart.
        int floatToIntBits = Float.floatToIntBits(50.0f) * 31;
        long startTime = this.startTimeMs2;
        int hash = ((int) (startTime ^ (startTime >>> 32))) + floatToIntBits;
        long endTime = this.endTimeMs2;
        return ((int) (endTime ^ (endTime >>> 32))) + (hash * 31);
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("TranslateAnimation(offset=");
        // Prints the constant offset 50.0, not a stored field.
        sb2.append(50.0f);
        sb2.append(", startTimeMs=");
        sb2.append(this.startTimeMs2);
        sb2.append(", endTimeMs=");
        return sb2.append(this.endTimeMs2).append(")").toString();
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TranslateKeyframe)) {
            return false;
        }
        TranslateKeyframe translateAnimation = (TranslateKeyframe) other;
        // Comparing the constant with itself is always true, so equality comes down to matching
        // start and end times.
        return Float.compare(50.0f, 50.0f) == 0 && this.startTimeMs2 == translateAnimation.startTimeMs2 && this.endTimeMs2 == translateAnimation.endTimeMs2;
    }
}
