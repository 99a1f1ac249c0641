/*
 * Immutable pair of colour ints for a gradient's start and end, with value equality over both
 * fields.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean;

import text.StringBuilders;

public final class GradientPair {

    public final int start;

    public final int end;

    public GradientPair(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GradientPair)) {
            return false;
        }
        GradientPair gradientPair = (GradientPair) obj;
        if (this.start != gradientPair.start) {
            return false;
        }
        if (this.end == gradientPair.end) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Example: start 1 and end 2 give 1·31+2 = 33; because both fields feed the hash, equal
        // pairs always hash equally.
        return (this.start * 31) + this.end;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("GradientPair(start=").append(this.start).append(", end=");
        // StringBuilders.appendAndBuild appends the end value and the closing parenthesis, then
        // builds the string.
        return StringBuilders.appendAndBuild(builder, this.end, ")");
    }
}
