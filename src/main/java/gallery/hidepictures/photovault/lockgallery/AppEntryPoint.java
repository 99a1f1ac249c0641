/*
 * Empty marker interface that SingletonComponent implements.
 */
package gallery.hidepictures.photovault.lockgallery;

public interface AppEntryPoint {

}
