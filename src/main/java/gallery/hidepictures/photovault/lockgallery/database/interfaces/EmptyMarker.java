/*
 * An interface with no members, usable only as a type tag.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces;

public interface EmptyMarker {}
