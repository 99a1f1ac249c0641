/*
 * Marker interface with no members that action types can implement.
 */
package gallery.hidepictures.photovault.lockgallery.mvi;

public interface MviAction {
}
