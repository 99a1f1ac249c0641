/*
 * Filename filter that accepts an entry only when its name is exactly sixteen characters long; the
 * directory argument is not used.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content;

import java.io.File;
import java.io.FilenameFilter;

public final class SixteenCharFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        return str.length() == 16;
    }
}
