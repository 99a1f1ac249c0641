/*
 * Static array of four fixed ints; its elements stay mutable.
 */
package gallery.hidepictures.photovault.lockgallery;

public final class ThemeAttrs {
    public static final int[] attrs = new int[]{
            2130968720, 2130968722, 2130970229, 2130970230
    };
}
