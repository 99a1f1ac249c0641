/*
 * Opens the system share chooser for a single file path through an ACTION_SEND intent. Above API
 * 23 the file is exposed as a content Uri from this app's provider with read permission granted.
 * Older versions attach a file Uri directly. The call returns quietly on an empty path or a
 * missing file.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import extensions.ContextExtensionCallsKt;
import app.intent.PathUtils;

import java.io.File;

public final class ShareUtils {
	public static void shareFile(Activity activity, String path) {
		if (!TextUtils.isEmpty(path)) {
			File file = null;
			try {
				file = new File(path);
				// A path that does not exist ends the call without sharing anything.
				if (!file.exists()) {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The MIME type is inferred from the path and becomes the intent's type.
			String str = PathUtils.getMimeType(path);
			Intent intent = new Intent("android.intent.action.SEND");
			if (Build.VERSION.SDK_INT > 23) {
				try {
					Uri uri = ContextExtensionCallsKt.getFileUri(activity, "gallery.hidepictures.photovault.lockgallery", new File(path));
					// Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the
					// content Uri.
					intent.addFlags(1);
					intent.setDataAndType(uri, str);
					intent.putExtra("android.intent.extra.STREAM", uri);
				} catch (IllegalArgumentException e2) {
					// If the provider rejects the file, the intent is still started but carries no
					// stream or type.
					e2.printStackTrace();
				}
			} else {
				intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
				intent.setType(str);
				intent.setFlags(4194304);
			}
			try {
				// Request code 1. ActivityNotFoundException is caught when no activity handles
				// ACTION_SEND.
				activity.startActivityForResult(intent, 1);
			} catch (ActivityNotFoundException e4) {
				e4.printStackTrace();
			}
		}
	}
}
