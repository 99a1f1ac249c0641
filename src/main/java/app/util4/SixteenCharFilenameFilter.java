/*
 * Filename filter accepting names of exactly 16 characters; the directory argument is never
 * consulted.
 */
package app.util4;

import java.io.File;
import java.io.FilenameFilter;

public final class SixteenCharFilenameFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String filename) {
        return filename.length() == 16;
    }
}
