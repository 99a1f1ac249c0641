/*
 * Accepts a path only when it names an existing directory, rejecting plain files.
 */
package phone.cleaner.cache.junk.app;

import java.io.File;
import java.io.FileFilter;

public final class AppCacheDirectoryFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
            return file.isDirectory();
    }
}
