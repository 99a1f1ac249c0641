/*
 * Filters a directory listing to entries whose names are exactly 16 characters long.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import java.io.File;
import java.io.FilenameFilter;

public final class SixteenCharNameFilter implements FilenameFilter {
    public SixteenCharNameFilter() {
    }

    @Override
    public final boolean accept(File dir, String filename) {
        // The directory is ignored, and files and folders are treated the same way.
        return filename.length() == 16;
    }
}
