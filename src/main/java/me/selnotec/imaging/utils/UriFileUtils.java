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

public final class UriFileUtils {

            public static final Hashtable<String, Typeface> typefaceCache = new Hashtable();

    public static void deleteFile(Context context, String filePath) {
        Uri uri;
        String path;
        // Null or empty input returns at once.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        if (filePath.startsWith("content://")) {
            String resolvedPath = null;
            if (TextUtils.isEmpty(filePath)) {
                uri = null;
            } else if (filePath.startsWith("android.resource") || filePath.startsWith("content://") || isFilePath(filePath)) {
                uri = Uri.parse(filePath);
            } else {
                uri = Uri.fromFile(new File(filePath));
            }
            // Any break out of this labelled block leaves resolvedPath as it is at that point,
            // which is null unless a path was found.
            resolve:
            if (uri != null) {
                String scheme = uri.getScheme();
                if (scheme == null) {
                    path = uri.getPath();
                } else if ("file".equals(scheme)) {
                    path = uri.getPath();
                } else if ("content".equals(scheme)) {
                    Cursor cursor;
                    try {
                        // A failed query ends resolution with no path.
                        cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("Typefaces", "getRealPathFromURI occur exception", e);
                        break resolve;
                    }
                    if (cursor == null) {
                        path = null;
                    } else {
                        int columnIndex;
                        // A null cursor, an empty cursor or one without the _data column yields
                        // null, which sends the code on to the FileProvider fallback.
                        path = cursor.moveToFirst() && (columnIndex = cursor.getColumnIndex("_data")) > -1 ? cursor.getString(columnIndex) : null;
                        cursor.close();
                    }
                } else {
                    path = null;
                }
                if (!TextUtils.isEmpty(path)) {
                    resolvedPath = path;
                    break resolve;
                }
                // fall back to the FileProvider that owns the uri's authority
                try {
                    // 8 is PackageManager.GET_PROVIDERS, so each PackageInfo carries its providers
                    // array.
                    List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(8);
                    if (packages != null) {
                        exit:
                        for (PackageInfo packageInfo : packages) {
                            ProviderInfo[] providers = packageInfo.providers;
                            if (providers != null) {
                                for (ProviderInfo providerInfo : providers) {
                                    // A uri with no authority throws NullPointerException here,
                                    // which the outer catch logs.
                                    if (uri.getAuthority().equals(providerInfo.authority)) {
                                        try {
                                            Method getPathStrategyMethod = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                                            getPathStrategyMethod.setAccessible(true);
                                            Object invokeObject = getPathStrategyMethod.invoke(null, context, uri.getAuthority());
                                            if (invokeObject != null) {
                                                Method getFileForUriMethod = Class.forName(FileProvider.class.getName() + "$PathStrategy").getDeclaredMethod("getFileForUri", Uri.class);
                                                getFileForUriMethod.setAccessible(true);
                                                Object invokeObject2 = getFileForUriMethod.invoke(invokeObject, uri);
                                                if (invokeObject2 instanceof File) {
                                                    resolvedPath = ((File) invokeObject2).getAbsolutePath();
                                                    // break exit leaves both loops as soon as a File is
                                                    // found.
                                                    break exit;
                                                }
                                                // A plain break only ends the loop over this
                                                // package's providers, so a null strategy, a
                                                // non-File result or any reflection error moves the
                                                // search on to the next installed package.
                                                break;
                                            }
                                            break;
                                        } catch (NoSuchMethodException e2) {
                                            e2.printStackTrace();
                                            Log.e("Typefaces", "get path from FileProvider occur NoSuchMethodException: " + e2);
                                            break;
                                        } catch (InvocationTargetException e3) {
                                            e3.printStackTrace();
                                            Log.e("Typefaces", "get path from FileProvider occur InvocationTargetException: " + e3);
                                            break;
                                        } catch (IllegalAccessException e4) {
                                            e4.printStackTrace();
                                            Log.e("Typefaces", "get path from FileProvider occur IllegalAccessException: " + e4);
                                            break;
                                        } catch (ClassNotFoundException e5) {
                                            e5.printStackTrace();
                                            Log.e("Typefaces", "get path from FileProvider occur ClassNotFoundException: " + e5);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                    Log.e("Typefaces", "get path from FileProvider occur Exception: " + e6);
                }
            }
            // If neither route found a path, filePath becomes null, new File throws
            // NullPointerException and the catch below swallows it, so nothing is deleted.
            filePath = resolvedPath;
        }
        try {
            File file = new File(filePath);
            // A missing file is skipped silently.
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
    }

    public static boolean isFilePath(String filePath) {
        return filePath != null && (filePath.startsWith("file://") || filePath.startsWith("/"));
    }

}
