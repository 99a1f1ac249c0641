/*
 * Holds an immutable summary of similar-photo results: a media count, a total size and a group
 * count, with value equality over all three fields.
 */
package app.media.query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Summary of similar-photo groups.
 */
public final class SimilarSize {

    public final int mediaCount;
    public final long size;
    public final int groupCount;

    public SimilarSize() {
        this(0, 0L, 0);
    }

    public SimilarSize(int mediaCnt, long size, int groupCount) {
        this.mediaCount = mediaCnt;
        this.size = size;
        this.groupCount = groupCount;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SimilarSize)) {
            return false;
        } else {
            SimilarSize that = (SimilarSize) other;
            if (mediaCount != that.mediaCount) {
                return false;
            } else if (size != that.size) {
                return false;
            } else {
                return groupCount == that.groupCount;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = mediaCount;
        long sizeValue = size;
        // Folds the long size into an int by XORing its high and low halves, then combines the
        // fields with factor 31; for example, (1, 0L, 2) gives (1*31 + 0)*31 + 2 = 963.
        return (result * 31 + (int) (sizeValue ^ sizeValue >>> 32)) * 31 + groupCount;
    }

    @NotNull
    @Override
    public String toString() {
        // Labels the count mediaCnt, matching the constructor parameter rather than the field
        // name.
        return "SimilarSize(mediaCnt=" + mediaCount + ", size=" + size + ", groupCount=" + groupCount + ")";
    }
}
