/*
 * Deletes one path and reports the boolean outcome to a DeleteProgressCallback, which gets exactly
 * one call per run. A direct delete through StorageUtils is tried first. If it fails, the code
 * falls back to the storage access framework's DocumentFile for the same path and removes it
 * through the content resolver.
 */
package gallery.hidepictures.photovault.lockgallery.biz;

import android.content.Context;
import android.provider.DocumentsContract;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity;
import app.intent.StorageUtils;
import app.deferred.MediaDatabase;
import java.io.File;

public final class FileDeleteAction implements kotlin.jvm.functions.Function0 {
    public final DeleteHelper helper;
    public final BaseActivity context;
    public final String path;
    public final DeleteProgressCallback callback;

    public FileDeleteAction(DeleteProgressCallback callback, DeleteHelper helper, BaseActivity context, String path) {
        this.helper = helper;
        this.context = context;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        Context activity = context;
        boolean deleted = StorageUtils.deletePath(activity, path, false);
        if (!deleted) {
            androidx.documentfile.provider.DocumentFile document = StorageUtils.getDocumentFile(activity, path);
            // The fallback goes ahead only when the DocumentFile and java.io.File agree on whether
            // the path is a directory, so a document of the wrong kind is not deleted.
            if (document != null && new File(path).isDirectory() == document.isDirectory()) {
                try {
                    // Only plain files and empty folders are removed through the document provider
                    if (!document.isFile() && (!document.isDirectory() || document.listFiles().length != 0)) {
                        // Example: a folder that still holds 3 children ends here with deleted
                        // false.
                        deleted = false;
                    } else {
                        deleted = DocumentsContract.deleteDocument(activity.getApplicationContext().getContentResolver(), document.getUri());
                    }
                } catch (Exception e) {
                    // Any exception from the provider clears the stored tree URI and SD card path,
                    // and deleted stays false.
                    MediaDatabase.getInstance(activity).setTreeUri("");
                    MediaDatabase.getInstance(activity).setSdCardPath("");
                }
            }
        }
        // Reached on every path through the method, including the exception case, so the batch
        // latch is always counted down.
        callback.invoke(deleted);
        return kotlin.Unit.INSTANCE;
    }
}
