/*
 * Empty marker interface; implementers gain only a shared type.
 */
package gallery.hidepictures.photovault.lockgallery.mvi;

public interface MviIntent {
}
