/*
 * Two-argument callback that receives a success Boolean and a Uri and chooses its behaviour by an
 * integer code. Code 0 shows the ViewPagerActivity's popup for a path at a point. Any other code
 * looks up a Storage Access Framework document for a media item, creating it in the parent folder
 * when the file does not exist yet, opens an output stream on it and hands that stream to a
 * callback. The loosely typed fields hold different types for each code, so each branch casts
 * them.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities;

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;

import java.io.FileNotFoundException;

import app.intent.ActivityHelper;
import app.intent.StorageUtils;
import app.intent.ToastUtils;
import kotlin.jvm.functions.Function1;
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.files.model.MediaItem;
import androidx.documentfile.provider.DocumentFile;
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.DocumentFileKtKt;

public final class PathCallbackHandler implements Function2 {
    public final int actionType;

    public final BaseSimpleActivity activity;

    /**
     * Holds a String path for code 0 and a MediaItem for other codes; the Comparable type lets
     * both fit.
     */
    public final Comparable callable;

    /**
     * Holds the Point at which the popup is shown for code 0.
     */
    public final Object extra;

    /**
     * The two middle arguments must match the types the chosen branch casts them to.
     */
    public PathCallbackHandler(BaseSimpleActivity baseSimpleActivity, Comparable comparable, Object obj, int i) {
        this.actionType = i;
        this.activity = baseSimpleActivity;
        this.callable = comparable;
        this.extra = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.actionType;
        // Throws if the first argument is null or not a Boolean; a false value makes both branches
        // return without acting.
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        Uri uri = (Uri) obj2;
        switch (i2) {
            case 0:
                if (zBooleanValue) {
                    ViewPagerActivity.showPopupAt((ViewPagerActivity) this.activity, (String) this.callable, (Point) this.extra);
                }
                return Unit.INSTANCE;
            default:
                if (zBooleanValue) {
                    // In the default action, callable must be a MediaItem and extra an
                    // output-stream callback (a Function1 of the stream, or null).
                    MediaItem mediaItem = (MediaItem) this.callable;
                    Context context = this.activity;
                    String path = mediaItem.getPath();
                    // Example: if /sdcard/DCIM/a.jpg exists, the document is looked up for the
                    // file itself; if it is missing, for /sdcard/DCIM, the folder in which it will
                    // be created.
                    DocumentFile safFile = DocumentFileKtKt.getDocumentFile(context, StorageUtils.fileExists(context, path, null) ? path : new java.io.File(path).getParent());
                    Function1 outputStreamCallback = (Function1) this.extra;
                    // Every failure path still calls the callback, when one is given, with null,
                    // so the caller is never left waiting.
                    if (safFile == null) {
                        ActivityHelper.showFileCreateError(context, path);
                        if (outputStreamCallback != null) {
                            outputStreamCallback.invoke(null);
                        }
                    } else {
                        // This second existence check decides whether safFile is a folder that
                        // needs a child file; createFile returns null on failure, and the check
                        // below handles that.
                        if (!StorageUtils.fileExists(context, path, null)) {
                            safFile = safFile.createFile("", mediaItem.getName());
                        }
                        // exists() covers both a lookup and a newly created file that is not
                        // actually present.
                        if (safFile != null && safFile.exists()) {
                            try {
                                if (outputStreamCallback != null) {
                                    // The stream is opened through the application context's
                                    // content resolver; this method does not close it, the
                                    // callback receives it.
                                    outputStreamCallback.invoke(context.getApplicationContext().getContentResolver().openOutputStream(safFile.getUri()));
                                }
                            } catch (FileNotFoundException e) {
                                ToastUtils.showError(context, e, 14);
                                if (outputStreamCallback != null) {
                                    outputStreamCallback.invoke(null);
                                }
                            }
                        } else {
                            ActivityHelper.showFileCreateError(context, path);
                            if (outputStreamCallback != null) {
                                outputStreamCallback.invoke(null);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
