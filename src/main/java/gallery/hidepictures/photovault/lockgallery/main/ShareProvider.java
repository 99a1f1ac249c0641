/*
 * Serves files to other apps through content URIs. createShareUri must be called first: it
 * registers the file in a static map keyed by the URI path. findEntry then looks it up, and
 * getType, openFile and query each answer from that entry. An unregistered URI gives null, or the
 * octet-stream type from getType. Insert, update and delete are not supported.
 */
package gallery.hidepictures.photovault.lockgallery.main;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import app.player.PlayerBundleHelper;
import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.common.utils.FileUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class ShareProvider extends ContentProvider {
    /**
     * Columns returned when a caller passes a null projection: display name, then size.
     */
    public static final String[] PROJECTION;

    /**
     * Maps a URI path string to its SharedFile; each read and write locks on the map itself.
     */
    public static final HashMap SHARED_FILES;

    static {
        PROJECTION = new String[]{MediaStore.MediaColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        SHARED_FILES = new HashMap();
    }

    /**
     * Returns null for a null URI, a URI with no path, or a path that was never registered.
     */
    public static SharedFile findEntry(Uri uri) {
        if (uri != null) {
            String path = uri.getPath();
            if (path != null) {
                synchronized (SHARED_FILES) {
                    return (SharedFile) SHARED_FILES.get(path);
                }
            }
        }

        return null;
    }

    public static Uri createShareUri(File file, String displayName) {
        // The URI path comes from a hash of the absolute file path, and the entry is stored under
        // uri.getPath(), the same form findEntry looks up. A later call that yields the same path
        // replaces the earlier entry.
        String encodedPath = FileUtils2.hashFileName(file.getAbsolutePath());
        Uri uri = (new Uri.Builder()).scheme("content").authority(App.Companion.getAppContext().getPackageName() + ".share").encodedPath(encodedPath).build();
        if (uri != null) {
            synchronized (SHARED_FILES) {
                SHARED_FILES.put(uri.getPath(), new SharedFile(file.getAbsolutePath(), displayName));
            }
        }

        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deleting is not supported; -1 is returned for every URI.
        return -1;
    }

    @Override
    public String getType(Uri uri) {
        // A null display name falls back to the file name. The MIME type is looked up from the
        // text after the last dot: "a.tar.gz" gives "gz". A name with no dot, or an extension
        // MimeTypeMap does not know, gives application/octet-stream.
        ShareProvider.SharedFile entry = findEntry(uri);
        if (entry != null) {
            String displayName = entry.displayName;
            if (displayName == null) {
                displayName = (new File(entry.path)).getName();
            }

            int dotIndex = displayName.lastIndexOf('.');
            if (dotIndex >= 0) {
                String extension = displayName.substring(dotIndex + 1);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (mimeType != null) {
                    return mimeType;
                }
            }
        }

        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ShareProvider.SharedFile entry = findEntry(uri);
        // Unknown URIs and files that no longer exist give null instead of a
        // FileNotFoundException.
        if (entry == null) {
            return null;
        } else {
            File file = new File(entry.path);
            if (!file.exists()) {
                return null;
            } else {
                int modeBits;
                // Each accepted mode string is turned into the flag value passed to
                // ParcelFileDescriptor.open; "w" and "wt" share one value. Any string other than
                // r, w, wt, wa, rw or rwt throws IllegalArgumentException.
                if ("r".equals(mode)) {
                    modeBits = 268435456;
                } else if ("w".equals(mode) || "wt".equals(mode)) {
                    modeBits = 738197504;
                } else if ("wa".equals(mode)) {
                    modeBits = 704643072;
                } else if ("rw".equals(mode)) {
                    modeBits = 939524096;
                } else {
                    if (!"rwt".equals(mode)) {
                        throw new IllegalArgumentException(PlayerBundleHelper.concatStrings("Invalid mode: ", mode));
                    }

                    modeBits = 1006632960;
                }

                return ParcelFileDescriptor.open(file, modeBits);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        ShareProvider.SharedFile entry = findEntry(uri);
        if (entry == null) {
            return null;
        } else if (entry.path != null) {
            File file = new File(entry.path);
            if (projection == null) {
                projection = PROJECTION;
            }

            String[] columns = new String[projection.length];
            Object[] values = new Object[projection.length];
            int count = 0;
            int next;

            // Only the display-name and size columns are recognised; any other column is dropped,
            // and the caller's order is kept. For a projection of {size, "foo", display name} the
            // result is two columns, size then display name. Here an empty display name also falls
            // back to the file name, while getType only falls back on null.
            for (String column : projection) {
                if (MediaStore.MediaColumns.DISPLAY_NAME.equals(column)) {
                    columns[count] = MediaStore.MediaColumns.DISPLAY_NAME;
                    next = count + 1;
                    String displayName = entry.displayName;
                    if (TextUtils.isEmpty(displayName)) {
                        displayName = file.getName();
                    }

                    values[count] = displayName;
                    count = next;
                } else {
                    next = count;
                    if (OpenableColumns.SIZE.equals(column)) {
                        columns[count] = OpenableColumns.SIZE;
                        next = count + 1;
                        // File.length() gives 0 for a file that has gone missing.
                        values[count] = file.length();
                        count = next;
                    }
                }
            }

            // The column and value arrays are cut down to the columns that were actually filled.
            String[] resultColumns = new String[count];
            System.arraycopy(columns, 0, resultColumns, 0, count);
            Object[] resultValues = new Object[count];
            System.arraycopy(values, 0, resultValues, 0, count);
            // The cursor always holds exactly one row, describing the shared file.
            MatrixCursor cursor = new MatrixCursor(resultColumns, 1);
            cursor.addRow(resultValues);
            return cursor;
        } else {
            return null;
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return -1;
    }

    /**
     * The absolute path of a registered file, plus an optional display name that may be null.
     */
    public static final class SharedFile {
        public final String displayName;

        public final String path;

        public SharedFile(String path, String displayName) {
            this.path = path;
            this.displayName = displayName;
        }
    }
}
