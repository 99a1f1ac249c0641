/*
 * Exposes one static int constant, assigned 0 in its static initializer.
 */
package gallery.hidepictures.photovault.lockgallery;

public final class DefaultValues {
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }
}
