/*
 * Local file helpers: existence checks, two byte-copy routines, a short MD5-based name, moves,
 * deletes, a free-space lookup and a capped stream read. The two move methods first try an
 * in-place move (Files.move on API 26+, renameTo below). Otherwise they copy, and call deleteFile
 * on the source only after the copy is judged good, so a failed move leaves the source in place.
 * isExternalPath, which asks StorageUtils with the app context, decides when deleteFile falls back
 * to a DocumentFile and when moveFileSynchronized copies through ShareHelper. copyFileBuffered and
 * moveFileSynchronized are static synchronized, so they share the class lock and never run at the
 * same time.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.text.TextUtils;

import app.deferred.ShareHelper;
import androidx.documentfile.provider.DocumentFile;
import java.nio.file.Files;
import gallery.hidepictures.photovault.lockgallery.App;
import app.media.MediaUtils;
import app.intent.PathUtils;
import app.intent.StorageUtils;
import okio.BufferedSource;
import okio.BufferedSink;
import okio.Okio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.CopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileUtils2 {

    /**
     * A null path, a missing path or a directory all give false.
     */
    public static boolean isFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && !file.isDirectory();
    }

    /**
     * Like isFile, but a zero-length file also gives false.
     */
    public static boolean isNonEmptyFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && !file.isDirectory() && file.length() > 0L;
    }

    /**
     * Streams sourceFile into destFile and returns true only when every chunk was written. A
     * missing source returns false without touching destFile. Once the output stream opens,
     * destFile is created or truncated, so an error mid-copy can leave a partial file.
     */
    public static boolean copyFile(File sourceFile, File destFile) {
        boolean success = false;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            if (sourceFile.exists()) {
                try {
                    fileInputStream = new FileInputStream(sourceFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                try {
                    fileOutputStream = new FileOutputStream(destFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here still runs the finally block, which closes the input stream
                    // opened above.
                    return false;
                }

                byte[] buffer = new byte[4096];
                while (true) {
                    int bytesRead = fileInputStream.read(buffer);
                    // read returns -1 only at end of file, so a 0-byte file exits on the first
                    // pass and still counts as success.
                    if (bytesRead == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, bytesRead);
                }
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Close errors are ignored so they cannot turn a finished copy into a failure.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                }
            }
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return success;
    }

    /**
     * Same contract as copyFile but through Okio buffers: a missing source or any open, read or
     * write error returns false.
     */
    public static synchronized boolean copyFileBuffered(File srcFile, File destFile) {
        BufferedSource source = null;
        BufferedSink dest = null;
        InputStream inputStream = null;

        try {
            if (srcFile.exists()) {
                inputStream = new FileInputStream(srcFile);
                try {
                    source = Okio.buffer(Okio.source(inputStream));
                    dest = Okio.buffer(Okio.sink(destFile));
                    // Each pass moves up to 2048 bytes into the sink's own buffer;
                    // emitCompleteSegments writes only full segments to disk, and the flush below
                    // writes the remainder.
                    while (source.read(dest.buffer(), 2048L) != -1L) {
                        dest.emitCompleteSegments();
                    }
                    dest.flush();
                    // The finally block still closes the sink, the source and the underlying
                    // stream after this return.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (dest != null) {
                try {
                    dest.close();
                } catch (IOException e) {
                }
            }
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e) {
                }
            }
            // inputStream is opened before the Okio wrappers exist, so it is closed separately in
            // case wrapping never happened.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return false;
    }

    /**
     * Returns 16 lowercase hex characters from the middle of the MD5 digest of the name, or null
     * for a null or empty name. The 16-byte digest gives 32 hex characters, and substring(8, 24)
     * keeps characters 8 through 23.
     */
    public static String hashFileName(String fileName) {
        String result = null;
        if (fileName != null && fileName.length() != 0) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                md.update(fileName.getBytes());
                byte[] digest = md.digest();
                StringBuilder hexBuilder = new StringBuilder();
                for (byte b : digest) {
                    // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes "ff"
                    // rather than a negative value. A single digit such as 0x0a → "a" gets a
                    // leading zero, keeping two characters per byte.
                    String hex = Integer.toHexString(b & 0xFF);
                    if (hex.length() == 1) {
                        hexBuilder.append('0');
                    }
                    hexBuilder.append(hex);
                }
                result = hexBuilder.toString().substring(8, 24);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                // Fallback when MD5 is unavailable: path and query separators become underscores.
                // "//" is replaced before "/", so "a//b" gives "a_b" instead of "a__b".
                result = fileName.replaceAll(":", "_")
                        .replaceAll("//", "_")
                        .replaceAll("/", "_")
                        .replaceAll("=", "_")
                        .replaceAll(",", "_")
                        .replaceAll("&", "_")
                        .replaceAll("\\?", "_");
                // Keeps the last 200 characters, e.g. a 250-character result drops its first 50.
                if (result.length() > 200) {
                    result = result.substring(result.length() - 200);
                }
            }
        }
        return result;
    }

    /**
     * Null or empty paths give false without consulting StorageUtils.
     */
    public static boolean isExternalPath(String path) {
        return !TextUtils.isEmpty(path)
                && StorageUtils.isExternalPath(App.Companion.getAppContext(), path);
    }

    /**
     * Moves source to target, creating target's parent folders first. Failures are printed or
     * ignored and nothing is returned, so callers must check the files themselves.
     */
    public static void moveFile(File source, File target) {
        try {
            String parentPath = PathUtils.getParentPath(target.getPath());
            File parentDir = new File(parentPath);
            if (!parentDir.exists()) {
                new File(parentPath).mkdirs();
            }

            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    // With no copy options, Files.move does not replace an existing target. Any
                    // exception here, including that one, falls back to copyFile (which overwrites
                    // the target) followed by deleting the source. An OutOfMemoryError returns
                    // with no fallback.
                    Files.move(source.toPath(), target.toPath(), new CopyOption[0]);
                    target.getPath();
                } catch (OutOfMemoryError cantCopy) {
                    return;
                } catch (Exception cantCopy) {
                    if (copyFile(source, target)) {
                        deleteFile(source.getAbsolutePath());
                        target.getPath();
                    } else {
                        cantCopy.printStackTrace();
                    }
                }
                return;
            }

            // Below API 26, a rename is tried first, then a copy verified by size.
            if (source.renameTo(target)) {
                target.getPath();
                return;
            }

            boolean copied = copyFile(source, target);
            long targetSize = MediaUtils.getFileSize(App.Companion.getAppContext(), target.getAbsolutePath());
            long sourceSize = MediaUtils.getFileSize(App.Companion.getAppContext(), source.getAbsolutePath());

            // The source is deleted only if the copy succeeded and both sizes match and are above
            // zero. A 1000-byte source with a 1000-byte target is deleted; a 0-byte target keeps
            // the source, even after a successful copy of an empty file.
            if (copied && targetSize > 0L && targetSize == sourceSize) {
                deleteFile(source.getAbsolutePath());
                target.getPath();
            } else {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialized on the class lock. When either end is external, the move goes through
     * ShareHelper.copyFile and is kept only if the sizes match and are above zero; otherwise the
     * target is deleted and the source stays. On API 26+, other paths use Files.move with no copy
     * fallback, so a failed move leaves both files as they were.
     */
    public static synchronized void moveFileSynchronized(File source, File target) {
        String parentPath = PathUtils.getParentPath(target.getPath());
        File parentDir = new File(parentPath);
        if (!parentDir.exists()) {
            new File(parentPath).mkdirs();
        }

        if (Build.VERSION.SDK_INT >= 26) {
            PathUtils.createParentDirs(target.getPath());
            if (isExternalPath(source.getAbsolutePath()) || isExternalPath(target.getAbsolutePath())) {
                ShareHelper.copyFile(App.Companion.getAppContext(), source.getAbsolutePath(), target.getAbsolutePath(), false);
                long targetSize = MediaUtils.getFileSize(App.Companion.getAppContext(), target.getAbsolutePath());
                long sourceSize = MediaUtils.getFileSize(App.Companion.getAppContext(), source.getAbsolutePath());
                if (targetSize > 0L && targetSize == sourceSize) {
                    deleteFile(source.getAbsolutePath());
                    target.getPath();
                } else {
                    deleteFile(target.getAbsolutePath());
                }
                return;
            }

            try {
                Files.move(source.toPath(), target.toPath(), new CopyOption[0]);
                target.getPath();
            } catch (OutOfMemoryError cantCopy) {
            } catch (Exception cantCopy) {
                cantCopy.printStackTrace();
            }
            return;
        }

        // Below API 26, when the rename fails and neither path is external, nothing further is
        // done and the source remains.
        if (source.renameTo(target)) {
            target.getPath();
        } else {
            PathUtils.createParentDirs(target.getPath());
            if (isExternalPath(source.getAbsolutePath()) || isExternalPath(target.getAbsolutePath())) {
                ShareHelper.copyFile(App.Companion.getAppContext(), source.getAbsolutePath(), target.getAbsolutePath(), false);
                long targetSize = MediaUtils.getFileSize(App.Companion.getAppContext(), target.getAbsolutePath());
                long sourceSize = MediaUtils.getFileSize(App.Companion.getAppContext(), source.getAbsolutePath());
                if (targetSize > 0L && targetSize == sourceSize) {
                    deleteFile(source.getAbsolutePath());
                    target.getPath();
                } else {
                    deleteFile(target.getAbsolutePath());
                }
            }
        }
    }

    /**
     * Deletes the file if present and swallows every exception, so the caller cannot tell whether
     * deletion happened.
     */
    public static void deleteFile(String path) {
        try {
            if (isExternalPath(path)) {
                DocumentFile docFile = null;
                File file = new File(path);
                Context context = App.Companion.getAppContext();

                if (file.exists()) {
                    // When a plain delete fails on external storage, the file is deleted through
                    // its DocumentFile from StorageUtils, if one is found. A SecurityException
                    // from that is ignored.
                    if (!file.delete()) {
                        docFile = StorageUtils.getDocumentFile(context, file.getAbsolutePath());
                        if (docFile != null) {
                            try {
                                docFile.delete();
                            } catch (SecurityException securityException) {
                            }
                        }
                    }
                }
                return;
            }

            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns usable bytes on the volume holding file, or 0 on error. A missing file is first
     * created as a directory, so the query has an existing path to look at.
     */
    public static long getAvailableSpace(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }

        try {
            // getUsableSpace is looked up and invoked by reflection; any exception from the lookup
            // or the call returns 0.
            Method getUsableSpaceMethod = File.class.getMethod("getUsableSpace");
            if (getUsableSpaceMethod != null) {
                return (long) getUsableSpaceMethod.invoke(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }

        StatFs statFs;
        try {
            // Block size times available blocks, e.g. 4096-byte blocks × 1000 free = 4,096,000
            // bytes.
            statFs = new StatFs(file.getPath());
            long blockSize = statFs.getBlockSize();
            long availableBlocks = statFs.getAvailableBlocks();
            return blockSize * availableBlocks;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Reads the whole stream as UTF-8 text. Returns null for a null stream, or once more than
     * 1,024,000 bytes have been read. A non-null stream is closed in every case, including the
     * size-cap return and a thrown IOException, which still reaches the caller.
     */
    public static String readStreamToString(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            return null;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            while (true) {
                int len = inputStream.read(buffer);
                if (len < 0) {
                    break;
                }
                outputStream.write(buffer, 0, len);
                // The cap is checked after each chunk of up to 8192 bytes, so up to one chunk past
                // 1,024,000 bytes is buffered before giving up.
                if (outputStream.size() > 1024000) {
                    return null;
                }
            }
            return new String(outputStream.toByteArray(), "UTF-8");
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            try {
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
    }
}
