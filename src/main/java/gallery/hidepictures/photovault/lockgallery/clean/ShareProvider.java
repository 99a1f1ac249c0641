/*
 * Serves app files through content URIs handed out by registerFile, which maps each URI path to a
 * file and a display name in a static table. Other apps then resolve the URI: getType derives a
 * MIME type from the name, query reports the name and size, and openFile opens the file in the
 * requested mode. Insert, update and delete change nothing. Every access to the table synchronizes
 * on it.
 */
package gallery.hidepictures.photovault.lockgallery.clean;

import app.callbacks.DispatchHelper;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.media.utils.MediaTypeChecker;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class ShareProvider extends ContentProvider {
    public static final String[] defaultColumns = {"_display_name", "_size"};
    /**
     * Keyed by the URI's decoded path, as Uri.getPath returns it; registerFile adds entries and
     * nothing in this class removes them.
     */
    public static final HashMap entries = new HashMap();

    /**
     * Pairs a file's absolute path with an optional display name; when the name is missing,
     * readers fall back to the file's own name.
     */
    public static final class FileEntry {
        public final String displayName;
        public final String path;

        public FileEntry(String str, String str2) {
            this.path = str;
            this.displayName = str2;
        }

        /** The registered file's absolute path, as the provider's queries and opens read it. */
        public String getPath() {
            return path;
        }
    }

    /**
     * Returns null for a null URI, a URI without a path, or a path that was never registered; the
     * lookup uses the decoded path, which matches how registerFile stores its keys.
     */
    public static FileEntry findEntry(Uri uri) {
        String path;
        if (uri != null && (path = uri.getPath()) != null) {
            synchronized (entries) {
                return (FileEntry) entries.get(path);
            }
        }
        return null;
    }

    /**
     * The absolute path is encoded by MediaTypeChecker before it becomes the URI path, while the
     * table key is the URI's decoded path, so a lookup from an incoming URI matches it.
     * Registering the same file again replaces its entry and its display name.
     */
    public static Uri registerFile(File file, String str) {
        String encoded = MediaTypeChecker.encodePath(file.getAbsolutePath());
        Uri.Builder scheme = new Uri.Builder().scheme("content");
        App app = App.instance;
        // Android routes content URIs to a provider by authority, and here that authority is the
        // package name plus ".share".
        Uri build = scheme.authority(App.AppUtils.getAppContext().getPackageName() + ".share").encodedPath(encoded).build();
        if (build != null) {
            synchronized (entries) {
                entries.put(build.getPath(), new FileEntry(file.getAbsolutePath(), str));
            }
        }
        return build;
    }

    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        return -1;
    }

    @Override
    public final String getType(Uri uri) {
        FileEntry findEntry = findEntry(uri);
        if (findEntry != null) {
            String str = findEntry.displayName;
            if (str == null) {
                str = new File(findEntry.getPath()).getName();
            }
            // Example: a display name "photo.jpg" yields the extension "jpg" for the MIME lookup;
            // a name without the separator character skips the lookup and gets the generic type.
            int lastIndexOf = str.lastIndexOf(46);
            if (lastIndexOf >= 0) {
                String substring = str.substring(lastIndexOf + 1);
                String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(substring);
                if (mimeTypeFromExtension != null) {
                    return mimeTypeFromExtension;
                }
            }
        }
        // Unknown URIs and names without a recognised extension both fall back to the generic
        // binary type.
        return "application/octet-stream";
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String str) throws FileNotFoundException {
        int mode;
        FileEntry findEntry = findEntry(uri);
        if (findEntry == null) {
            return null;
        }
        File file = new File(findEntry.getPath());
        if (!file.exists()) {
            return null;
        }
        // Each accepted mode string (r, w, wt, wa, rw, rwt) maps to its own flag for
        // ParcelFileDescriptor.open; any other string, including null, throws
        // IllegalArgumentException.
        if ("r".equals(str)) {
            mode = 268435456;
        } else if ("w".equals(str) || "wt".equals(str)) {
            mode = 738197504;
        } else if ("wa".equals(str)) {
            mode = 704643072;
        } else if ("rw".equals(str)) {
            mode = 939524096;
        } else if (!"rwt".equals(str)) {
            throw new IllegalArgumentException(DispatchHelper.concatStrings("Invalid mode: ", str));
        } else {
            mode = 1006632960;
        }
        return ParcelFileDescriptor.open(file, mode);
    }

    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        int next;
        FileEntry findEntry = findEntry(uri);
        if (findEntry == null || findEntry.getPath() == null) {
            return null;
        }
        File file = new File(findEntry.getPath());
        // A null projection means both supported columns, name first and then size.
        if (strArr == null) {
            strArr = defaultColumns;
        }
        String[] strArr3 = new String[strArr.length];
        Object[] objArr = new Object[strArr.length];
        int length = strArr.length;
        int count = 0;
        // Only _display_name and _size are kept, in projection order, and other requested columns
        // are dropped. Example: the projection {"_size", "title"} yields one column, _size,
        // holding the file's current length.
        for (int index = 0; index < length; index = next + 1) {
            String str3 = strArr[index];
            if ("_display_name".equals(str3)) {
                int newCount = count + 1;
                strArr3[count] = "_display_name";
                String str4 = findEntry.displayName;
                if (TextUtils.isEmpty(str4)) {
                    str4 = file.getName();
                }
                objArr[count] = str4;
                next = index;
                count = newCount;
            } else {
                if (!"_size".equals(str3)) {
                    next = index;
                } else {
                    int newCount = count + 1;
                    strArr3[count] = "_size";
                    next = index;
                    objArr[count] = Long.valueOf(file.length());
                    count = newCount;
                }
            }
        }
        // The scratch arrays were sized for the full projection, so they are trimmed to the number
        // of recognised columns before the single-row cursor is built.
        String[] strArr4 = new String[count];
        System.arraycopy(strArr3, 0, strArr4, 0, count);
        Object[] objArr2 = new Object[count];
        System.arraycopy(objArr, 0, objArr2, 0, count);
        MatrixCursor matrixCursor = new MatrixCursor(strArr4, 1);
        matrixCursor.addRow(objArr2);
        return matrixCursor;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        return -1;
    }
}
