/*
 * Turns a stream of hexadecimal text into bytes. readHexNibble pulls characters from the buffered
 * source and maps each hex digit to a value from 0 to 15, and read joins two such nibbles into one
 * byte value.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public final class HexInputStream extends InputStream {
    @NotNull
    public final BufferedInputStream source;

    public HexInputStream(@NotNull BufferedInputStream source) {
        this.source = source;
    }

    // skips non-hex characters; returns -1 at end of stream
    public final int readHexNibble() throws IOException {
        int c;
        do {
            int read = source.read();
            if (read == -1) {
                return -1;
            }
            c = (char) read;
            // 58 is the character code just past '9'.
            if ('0' <= c && 58 > c) {
                return c - 48;
            }
            if ('a' <= c && 'g' > c) {
                return c - 87;
            }
        } while ('A' > c || c >= 'G');
        return c - 55;
    }

    @Override
    public void close() throws IOException {
        this.source.close();
    }

    @Override
    public int read() throws IOException {
        int high = this.readHexNibble();
        if (high == -1) {
            return -1;
        } else {
            int low = this.readHexNibble();
            // The high nibble comes first, so '3' then 'f' gives 3<<4|15 = 63. A lone digit just
            // before the end of the stream gives -1, so that digit is dropped.
            return low == -1 ? -1 : high << 4 | low;
        }
    }
}
