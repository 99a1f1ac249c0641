/*
 * Static int set to zero in a static block, so not a compile-time constant.
 */
package gallery.hidepictures.photovault.lockgallery;

public final class Defaults {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
