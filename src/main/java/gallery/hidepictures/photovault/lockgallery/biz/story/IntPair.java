/*
 * Holds two ints in final fields. It has no equals or hashCode, so pairs compare by identity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int i, int i2) {
        this.first = i;
        this.second = i2;
    }
}
