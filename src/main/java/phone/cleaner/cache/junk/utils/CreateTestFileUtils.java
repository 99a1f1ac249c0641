/*
 * Creates a file at the given path filled with zero bytes, sized in KB, MB or GB, and writes it
 * through a file channel in fixed-size chunks. Errors are printed rather than thrown.
 */
package phone.cleaner.cache.junk.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class CreateTestFileUtils {

    public static void createTestFile(String path, long size, FileUnit fileUnit) {
        long chunkSize = 1024L;
        // Intentional fall-through: each larger unit multiplies once more by 1024.
        switch (fileUnit) {
            case GB:
                size *= 1024L;
            case MB:
                size *= 1024L;
            case KB:
                size *= 1024L;
                break;
            default:
                break;
        }
        File file = new File(path);
        FileOutputStream fileOutputStream = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // Write in chunks of up to 10 MB to keep each allocated buffer bounded.
            if (size <= 1024L) {
                chunkSize = size;
            }
            if (size > 1048576L) {
                chunkSize = 1048576L;
            }
            if (size > 10485760L) {
                chunkSize = 10485760L;
            }
            // For 25 MB (26214400 bytes), the chunk is 10485760, which gives two full chunks and a
            // 5242880-byte remainder.
            long chunkCount = size / chunkSize;
            long remainder = size % chunkSize;
            // The stream is opened without append, so any existing content is truncated and the
            // file ends up exactly size bytes long.
            fileOutputStream = new FileOutputStream(file);
            FileChannel channel = fileOutputStream.getChannel();
            for (int i = 0; i < chunkCount; i++) {
                // Allocated buffers are zero-filled, and each chunk is at most 10485760, so the
                // int cast fits.
                channel.write(ByteBuffer.allocate((int) chunkSize));
            }
            if (remainder != 0L) {
                channel.write(ByteBuffer.allocate((int) remainder));
            }
            fileOutputStream.close();
        } catch (IOException iOException) {
            // Failures are only printed, so callers get no signal that the file is missing or
            // short.
            iOException.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException iOException) {
                    iOException.printStackTrace();
                }
            }
        }
    }

    public enum FileUnit {
        KB,
        MB,
        GB;
    }
}
