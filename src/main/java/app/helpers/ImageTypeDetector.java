package app.helpers;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class ImageTypeDetector {

    // Known magic-byte signatures; an 'x' pair in the source hex marks a wildcard byte.
    @NotNull
    public static final int[][] signatures;

    @NotNull
    public static final String[] extensions;

    /**
     * Character.digit('x', 16) is -1, so this is (-1 << 4) + (-1) = -17. That value never equals a
     * real byte (0..255) or the -1 that marks end of stream.
     */
    public static final int wildcardByte;

    // Converts a hex string like "FFD8FF" to an array of byte values.
    public static int[] hexStringToBytes(String hex) {
        if (hex.length() % 2 > 0) {
            throw new IllegalArgumentException(String.format("length not multiple of 2, string: '%s'", Arrays.copyOf(new Object[]{hex}, 1)));
        }
        int[] result = new int[hex.length() / 2];
        int i = 0;
        while (i < hex.length() - 1) {
            result[i/2] = (Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16);
            i += 2;
        }
        return result;
    }

    /**
     * Attempts to detect the image type from a file input stream by comparing its
     * first bytes against known magic-byte signatures.
     *
     * @param fis the file input stream to inspect
     * @return index into {@link #extensions} corresponding to the detected type
     *         (0 = .jpg, 1 = .png, 2 = .gif, 3 = .webp, 4 = .bmp), or -1 if unknown
     */
    public static int detectImageType(@NotNull FileInputStream fis) throws IOException {
        int[][] signaturesArray = signatures;
        // Consumes the first 12 bytes of the stream. read() gives -1 past the end, which matches
        // no signature byte.
        int[] buffer = new int[12];
        for (int i = 0; i < 12; i++) {
            buffer[i] = fis.read();
            Integer.toHexString(buffer[i]);
        }

        // Walks byte positions until exactly one signature still matches at that position.
        for (int i = 0; i < 12; i++) {
            int currentByte = buffer[i];
            int matchCount = 0;
            int matchedIndex = -1;
            for (int index = 0; index < signaturesArray.length; index++) {
                int[] signature = signaturesArray[index];
                Integer.toHexString(currentByte);
                if (currentByte == signature[i]) {
                    matchCount++;
                    matchedIndex = index;
                }
            }
            // No signature has this byte at this position, so the type is unknown.
            if (matchCount == 0) {
                return -1;
            }
            // Several signatures share this byte, so the next position decides.
            if (matchCount != 1) {
                continue;
            } else {
                // The chosen signature is checked from this position to its end, honouring
                // wildcards.
                int[] singleSignature = signaturesArray[matchedIndex];
                int j = i;
                while (j < 12) {
                    // The signature is fully matched. PNG checks 8 bytes, and anything after them
                    // is ignored.
                    if (j >= singleSignature.length) {
                        return matchedIndex;
                    }
                    int byteValue = buffer[j];
                    int sigByte = singleSignature[j];
                    if (byteValue != sigByte && sigByte != wildcardByte) {
                        return -1;
                    }
                    j++;
                }
                return matchedIndex;
            }
        }
        return -1;
    }

    static {
        // The order must stay aligned with extensions: index n here maps to extensions[n].
        signatures = new int[][]{
                hexStringToBytes("FFD8FF"),               // JFIF / .jpg
                hexStringToBytes("89504E470D0A1A0A"),     // PNG
                hexStringToBytes("474946"),                // GIF
                hexStringToBytes("52494646xxxxxxxx57454250"), // WebP (RIFF)
                hexStringToBytes("424D"),                 // BMP
        };
        extensions = new String[]{".jpg", ".png", ".gif", ".webp", ".bmp"};
        wildcardByte = (Character.digit('x', 16) << 4) + Character.digit('x', 16);
    }
}
