package app.dispatch7;

import java.io.File;
import java.io.FilenameFilter;

// Accepts only names that are exactly 16 characters long.
public final class SixteenCharFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String name) {
        // Only the length counts; the directory and the characters are ignored.
        return name.length() == 16;
    }
}
