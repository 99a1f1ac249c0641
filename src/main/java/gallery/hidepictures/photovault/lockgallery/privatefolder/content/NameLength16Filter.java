/*
 * FilenameFilter that accepts only names exactly 16 characters long. The directory argument is
 * ignored.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import java.io.File;
import java.io.FilenameFilter;

public final class NameLength16Filter implements FilenameFilter {

    @Override
    public final boolean accept(File dir, String name) {

        return name.length() == 16;

    }
}
