/*
 * Declares an empty interface, so implementing it adds no methods to a type.
 */
package gallery.hidepictures.photovault.lockgallery.ads;

public interface AdMarker {
}
