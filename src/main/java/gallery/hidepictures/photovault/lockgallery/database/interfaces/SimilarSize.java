/*
 * Immutable value holding a media count, a long size and a group count, with equality and hashing
 * over all three fields.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces;

public final class SimilarSize {
    public final int mediaCount;
    public final long size;
    public final int groupCount;

    /**
     * The no-argument form sets all three values to zero.
     */
    public SimilarSize() { this(0, 0, 0); }

    public SimilarSize(int mediaCount, long size, int groupCount) {
        this.mediaCount = mediaCount;
        this.size = size;
        this.groupCount = groupCount;
    }

    @Override
    public final int hashCode() {
        // Combines fields as (mediaCount*31 + folded size)*31 + groupCount, folding the long by
        // XOR of its halves; e.g. 2, 10, 1 gives (62+10)*31+1 = 2233.
        int result = this.mediaCount * 31;
        long temp = this.size;
        return (result + (int)(temp ^ (temp >>> 32))) * 31 + this.groupCount;
    }

    @Override
    public final String toString() {
        return "SimilarSize(mediaCnt=" + this.mediaCount + ", size=" + this.size + ", groupCount=" + this.groupCount + ")";
    }

    @Override
    public final boolean equals(Object other) {
        // Equality checks the same three fields the hash uses, so equal objects hash alike.
        if (this == other) return true;
        if (!(other instanceof SimilarSize)) return false;
        SimilarSize distinctSize = (SimilarSize) other;
        if (this.mediaCount != distinctSize.mediaCount) return false;
        if (this.size != distinctSize.size) return false;
        if (this.groupCount != distinctSize.groupCount) return false;
        return true;
    }
}
