/*
 * Empty interface declaring no methods or constants.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities;

public interface Marker {
}
