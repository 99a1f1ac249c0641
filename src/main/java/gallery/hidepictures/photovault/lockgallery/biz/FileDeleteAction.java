package gallery.hidepictures.photovault.lockgallery.biz;

import android.content.Context;
import android.provider.DocumentsContract;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity;
import app.intent.StorageUtils;
import app.intent.ToastUtils;
import java.io.File;

public final class FileDeleteAction implements Xd.a_2 {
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
            k0.a_2 document = StorageUtils.getDocumentFile(activity, path);
            // The document must match the on-disk type: a directory path must map to a directory
            // document and a file path to a file.
            if (document != null && new File(path).isDirectory() == document.i()) {
                try {
                    // Only plain files and empty folders are removed through the document provider
                    if (!document.j() && (!document.i() || document.m().length != 0)) {
                        deleted = true;
                    } else {
                        deleted = DocumentsContract.deleteDocument(activity.getApplicationContext().getContentResolver(), document.h());
                    }
                } catch (Exception e) {
                    ToastUtils.of(activity).setAccessUri("");
                    ToastUtils.of(activity).setAccessPath("");
                }
            }
        }
        // Always reports exactly one result, so the progress callback and its latch advance even
        // on failure.
        callback.invoke(deleted);
        return Ld.d_2.a;
    }
}
