/*
 * Deletes a file named either by a plain path or by a content uri. A content uri is first turned
 * into a file path by querying its _data column. If that fails, the code looks for the installed
 * provider with the same authority and calls FileProvider's internal path strategy through
 * reflection. Failures in the query, the reflection and the final delete are logged or printed and
 * then swallowed, so when no path is found nothing is deleted.
 */
package me.selnotec.imaging.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.List;

public final class FontLoader {
    /**
     * Hashtable synchronizes each single get or put call. deleteFile neither reads nor writes this
     * cache.
     */
    public static final Hashtable<String, Typeface> typefaceCache = new Hashtable<>();

    public static void deleteFile(Context context, String filePath) {
        // Null or empty input returns at once without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        resolved: {
            if (filePath.startsWith("content://")) {
                boolean empty = TextUtils.isEmpty(filePath);
                String providerPath = null;
                Uri uri;
                if (empty) {
                    uri = null;
                } else if (!filePath.startsWith("android.resource") && !filePath.startsWith("content://") && !isFilePath(filePath)) {
                    uri = Uri.fromFile(new File(filePath));
                } else {
                    uri = Uri.parse(filePath);
                }
                lookup: {
                    if (uri != null) {
                        String scheme = uri.getScheme();
                        String path;
                        if (scheme == null) {
                            path = uri.getPath();
                        } else if ("file".equals(scheme)) {
                            path = uri.getPath();
                        } else if ("content".equals(scheme)) {
                            Cursor cursor;
                            try {
                                // Only the _data column is requested. If the query throws,
                                // providerPath stays null, so no file is deleted.
                                cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("Typefaces", "getRealPathFromURI occur exception", e);
                                break lookup;
                            }
                            if (cursor != null) {
                                int columnIndex;
                                // A missing column makes getColumnIndex return -1, which leads to
                                // a null path, and so does an empty cursor.
                                if (cursor.moveToFirst() && (columnIndex = cursor.getColumnIndex("_data")) > -1) {
                                    path = cursor.getString(columnIndex);
                                } else {
                                    path = null;
                                }
                                // The cursor is closed whether or not a path was found, before
                                // that path is used.
                                cursor.close();
                            } else {
                                path = null;
                            }
                        } else {
                            path = null;
                        }
                        // A usable _data path replaces filePath and skips the FileProvider
                        // fallback.
                        if (!TextUtils.isEmpty(path)) {
                            filePath = path;
                            break resolved;
                        }
                        // Fall back to asking the matching FileProvider for the file behind the uri.
                        try {
                            // The declared providers of every installed package are scanned for
                            // one whose authority equals the uri's. A uri with no authority throws
                            // NullPointerException here, and the outer catch logs it.
                            List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(8);
                            if (installedPackages != null) {
                                packages: for (PackageInfo packageInfo : installedPackages) {
                                    ProviderInfo[] providers = packageInfo.providers;
                                    if (providers != null) {
                                        for (ProviderInfo providerInfo : providers) {
                                            if (uri.getAuthority().equals(providerInfo.authority)) {
                                                try {
                                                    // getPathStrategy and PathStrategy.getFileForUri are
                                                    // not public, so they are looked up by name and
                                                    // opened with setAccessible. A missing method or
                                                    // class raises one of the checked exceptions below,
                                                    // which is logged before the scan moves on.
                                                    Method getPathStrategy = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                                                    getPathStrategy.setAccessible(true);
                                                    // The null receiver means getPathStrategy is called
                                                    // as a static method.
                                                    Object strategy = getPathStrategy.invoke(null, context, uri.getAuthority());
                                                    if (strategy != null) {
                                                        Method getFileForUri = Class.forName(FileProvider.class.getName() + "$PathStrategy").getDeclaredMethod("getFileForUri", Uri.class);
                                                        getFileForUri.setAccessible(true);
                                                        Object file = getFileForUri.invoke(strategy, uri);
                                                        if (file instanceof File) {
                                                            providerPath = ((File) file).getAbsolutePath();
                                                            // A resolved File ends the whole package scan, and
                                                            // its absolute path becomes the delete target.
                                                            break packages;
                                                        }
                                                    }
                                                    // When no File comes back, the remaining providers
                                                    // of this package are skipped and the scan goes on
                                                    // with the next package.
                                                    break;
                                                } catch (NoSuchMethodException e) {
                                                    e.printStackTrace();
                                                    Log.e("Typefaces", "get path from FileProvider occur NoSuchMethodException: " + e);
                                                    break;
                                                } catch (InvocationTargetException e) {
                                                    e.printStackTrace();
                                                    Log.e("Typefaces", "get path from FileProvider occur InvocationTargetException: " + e);
                                                    break;
                                                } catch (IllegalAccessException e) {
                                                    e.printStackTrace();
                                                    Log.e("Typefaces", "get path from FileProvider occur IllegalAccessException: " + e);
                                                    break;
                                                } catch (ClassNotFoundException e) {
                                                    e.printStackTrace();
                                                    Log.e("Typefaces", "get path from FileProvider occur ClassNotFoundException: " + e);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Typefaces", "get path from FileProvider occur Exception: " + e);
                        }
                    }
                }
                // This is reached when neither route found a path, and also after the provider
                // scan succeeds. providerPath is null unless a File was resolved.
                filePath = providerPath;
            }
        }
        try {
            // A null filePath makes new File throw NullPointerException, which the catch swallows,
            // so an unresolved uri deletes nothing. The exists check skips a file that is already
            // gone.
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isFilePath(String filePath) {
        return filePath != null && (filePath.startsWith("file://") || filePath.startsWith("/"));
    }
}
