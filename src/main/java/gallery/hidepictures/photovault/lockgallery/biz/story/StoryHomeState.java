/*
 * Immutable pair of flags, zeroToOne and oneToZero, both false by default, with value equality
 * over both.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

public final class StoryHomeState {
    public final boolean zeroToOne;
    public final boolean oneToZero;

    public StoryHomeState() {
        this(false, false);
    }

    public StoryHomeState(boolean zeroToOne, boolean oneToZero) {
        this.zeroToOne = zeroToOne;
        this.oneToZero = oneToZero;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryHomeState)) {
            return false;
        }
        StoryHomeState that = (StoryHomeState) obj;
        return this.zeroToOne == that.zeroToOne && this.oneToZero == that.oneToZero;
    }

    @Override
    public final int hashCode() {
        // Uses Boolean.hashCode for each flag and multiplies the first by 31, so the default state
        // hashes to 1237 * 31 + 1237 = 39584.
        return ((this.zeroToOne ? 1231 : 1237) * 31) + (this.oneToZero ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        // The text starts with StoryHome, not with the class name.
        return "StoryHome(zeroToOne=" + this.zeroToOne + ", oneToZero=" + this.oneToZero + ")";
    }
}
