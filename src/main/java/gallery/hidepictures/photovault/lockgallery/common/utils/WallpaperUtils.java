/*
 * Opens a set-wallpaper screen for an image file. setWallpaper picks a vendor activity by ROM
 * name, or otherwise the platform crop-and-set intent, and passes a content URI from getMediaUri.
 * If building or starting that intent throws, setWallpaperFromBitmap decodes the file and sets it
 * directly, with no screen.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.ui.activities.WallpaperSetActivity;
import helpers.CursorsKt;
import logging.DebugLog;

import java.io.File;
import java.io.IOException;

public final class WallpaperUtils {

    /**
     * Looks up the MediaStore image row whose _data column equals filePath and appends its _id to
     * the images URI, e.g. _id 42 gives EXTERNAL_CONTENT_URI/42. With no row, or an error reading
     * the cursor (including a null cursor), it falls back to a FileProvider URI under the app's
     * authority. It returns null if that also throws. The cursor is closed in every case.
     */
    @SuppressLint("Range")
    public static Uri getMediaUri(Context context, String filePath) {
        Cursor cursor = null;
        Uri uri = null;
        String[] projection = {"_id"};
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = "_data= ?";
        String[] selectionArgs = {filePath};
        try {
            cursor = context.getContentResolver().query(baseUri, projection, selection, selectionArgs, null);
            try {
                if (cursor.moveToFirst()) {
                    uri = Uri.withAppendedPath(baseUri, String.valueOf(CursorsKt.getLongOrDefault(cursor, "_id")));
                }
            } catch (Exception e) {
                DebugLog.logError(e.toString());
            }

            if (uri == null) {
                try {
                    uri = FileProvider.getUriForFile(App.Companion.getAppContext(),
                            "gallery.hidepictures.photovault.lockgallery.fileprovider",
                            new File(filePath));
                } catch (Exception ignored) {
                }
            }
            return uri;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static void setWallpaper(WallpaperSetActivity activity, String filePath) {
        // ROM checks run in order: RomUtils.MIUI, stock gallery, RomUtils.VIVO, RomUtils.OPPO,
        // then the default. Each named check compares the first entry of a RomUtils array with the
        // current ROM name.
        if (RomUtils.MIUI[0].equals(RomUtils.getRomInfo().name)) {
            try {
                Uri mediaUri = getMediaUri(App.Companion.getAppContext(), filePath);
                ComponentName component = new ComponentName("com.android.thememanager",
                        "com.android.thememanager.activity.WallpaperDetailActivity");
                Intent intent = new Intent("miui.intent.action.START_WALLPAPER_DETAIL");
                // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the target activity
                // read the content or FileProvider URI.
                intent.addFlags(1);
                intent.setDataAndType(mediaUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.setComponent(component);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including ActivityNotFoundException when the component is absent,
                // falls back to decoding and setting the bitmap here.
                setWallpaperFromBitmap(activity, filePath);
            }
        } else if (RomUtils.isStockGalleryRom()) {
            try {
                Uri mediaUri = getMediaUri(App.Companion.getAppContext(), filePath);
                // Same URI, flag and extras as the first branch, but with a VIEW action aimed at
                // the gallery's Wallpaper activity.
                ComponentName component = new ComponentName("com.android.gallery3d",
                        "com.android.gallery3d.app.Wallpaper");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(1);
                intent.setDataAndType(mediaUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.setComponent(component);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                setWallpaperFromBitmap(activity, filePath);
            }
        } else if (RomUtils.VIVO[0].equals(RomUtils.getRomInfo().name)) {
            try {
                Uri mediaUri = getMediaUri(App.Companion.getAppContext(), filePath);
                // A different package with the same gallery3d Wallpaper class name; if that
                // activity is absent, this ends in the fallback.
                ComponentName component = new ComponentName("com.vivo.gallery",
                        "com.android.gallery3d.app.Wallpaper");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(1);
                intent.setDataAndType(mediaUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.setComponent(component);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                setWallpaperFromBitmap(activity, filePath);
            }
        } else if (RomUtils.OPPO[0].equals(RomUtils.getRomInfo().name)) {
            try {
                Uri mediaUri = getMediaUri(App.Companion.getAppContext(), filePath);
                // Both the package and the class differ from the stock names; the intent is
                // otherwise identical.
                ComponentName component = new ComponentName("com.coloros.gallery3d",
                        "com.oppo.gallery3d.app.Wallpaper");
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addFlags(1);
                intent.setDataAndType(mediaUri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.setComponent(component);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                setWallpaperFromBitmap(activity, filePath);
            }
        } else {
            try {
                // getCropAndSetWallpaperIntent throws IllegalArgumentException for a null or
                // non-content URI, which also ends in the bitmap fallback.
                Uri mediaUri = getMediaUri(App.Companion.getAppContext(), filePath);
                activity.startActivity(WallpaperManager.getInstance(activity.getApplicationContext())
                        .getCropAndSetWallpaperIntent(mediaUri));
            } catch (Exception e) {
                e.printStackTrace();
                setWallpaperFromBitmap(activity, filePath);
            }
        }
    }

    /**
     * decodeFile returns null for unreadable images, and nothing is set then; only IOException is
     * caught here.
     */
    public static void setWallpaperFromBitmap(WallpaperSetActivity activity, String filePath) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap == null) {
                return;
            }
            // setBitmap applies the decoded full-size image immediately, on the calling thread,
            // with no crop step.
            WallpaperManager.getInstance(activity.getApplicationContext()).setBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
