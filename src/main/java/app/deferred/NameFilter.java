/*
 * Filters directory entries by name alone and ignores the directory argument. Modes 0 and 1 accept
 * names exactly 16 characters long; any other mode accepts names that begin with "aqs.".
 */
package app.deferred;

import java.io.File;
import java.io.FilenameFilter;

public final class NameFilter implements FilenameFilter {

    public final int type;

    public NameFilter(int i) {
        this.type = i;
    }

    @Override // java.io.FilenameFilter
    public final boolean accept(File file, String str) {
        String name = str;
        switch (this.type) {
            case 0:
                return name.length() == 16;
            case 1:
                return name.length() == 16;
            default:
                return name.startsWith("aqs.");
        }
    }
}
