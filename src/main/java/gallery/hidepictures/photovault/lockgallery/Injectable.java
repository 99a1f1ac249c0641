/*
 * Member-less marker interface, implemented here by SingletonComponentImpl.
 */
package gallery.hidepictures.photovault.lockgallery;

public interface Injectable {
}
