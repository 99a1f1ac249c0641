/*
 * Filename filter that accepts only names exactly 16 characters long, ignoring the directory.
 */
package app.util4;

import java.io.File;
import java.io.FilenameFilter;

public final class SixteenCharFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String filename) {
        return filename.length() == 16;
    }
}
