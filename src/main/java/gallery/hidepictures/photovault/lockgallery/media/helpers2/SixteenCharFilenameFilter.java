/*
 * Accepts only entries whose name is exactly 16 characters long, whatever the directory.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers2;

import java.io.File;
import java.io.FilenameFilter;

public final class SixteenCharFilenameFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String filename) {
        return filename.length() == 16;
    }
}
