/*
 * Declares an empty final class that has no members and does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

public final class BlankUtils {

}
