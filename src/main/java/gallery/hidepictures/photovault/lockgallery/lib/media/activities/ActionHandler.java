/*
 * Answers a Function2 call of a granted flag and a result in one of three ways chosen by type,
 * casting the three Object fields to what that way needs. Type 0 passes a storage grant and its
 * Uri to a Function2 callback, first routing through DialogOrUriAction when
 * VersionUtils.isAndroidR() is true and a listed path passes a FolderFilter check. Type 1 and
 * every other type turn a FileDirItem into a DocumentFile, creating it when absent, and give the
 * target an open output stream or null.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.activities;

import app.helpers.VersionUtils;

import android.net.Uri;

import kotlin.Unit;

import gallery.hidepictures.photovault.lockgallery.dialog.DialogOrUriAction;
import gallery.hidepictures.photovault.lockgallery.ui.activities.BitmapCompressWriter;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.intent.ActivityHelper;
import app.util5.ContextKt;
import app.intent.ToastUtils;
import app.util5.FolderFilter;
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.DocumentFileKtKt;

import app.settings.ErrorReporter;

import models.FileDirItem;

public final class ActionHandler implements Function2 {
    /**
     * Decides the fields' types: 0 wants context a Function2, data an ArrayList of String paths
     * and target a BaseStorageAccessActivity; 1 wants context a BaseSimpleActivity, data a
     * FileDirItem and target a Function1; other values want the same but with a
     * BitmapCompressWriter target.
     */
    public final int type;
    public final Object context;
    public final Object data;
    public final Object target;

    public ActionHandler(Object context, int type, Object data, Object target) {
        this.type = type;
        this.context = context;
        this.data = data;
        this.target = target;
    }

    @Override
    public Object invoke(Object granted, Object result) {
        BitmapCompressWriter bitmapCompressWriter;
        Function1 filterPredicate;
        switch (type) {
            case 0: {
                BaseStorageAccessActivity baseStorageAccessActivity = (BaseStorageAccessActivity) target;
                ArrayList arrayList = (ArrayList) data;
                Function2 callback = (Function2) context;
                final Uri uri = (Uri) result;
                // granted is unboxed, so it must be a non-null Boolean; a denial still passes the
                // Uri on, with false.
                if (((Boolean) granted).booleanValue()) {
                    if (VersionUtils.isAndroidR()) {
                        Object found = null;
                        // Stops at the first passing path; e.g. with paths a and b where only b
                        // passes, found is b. An empty list or no match leaves found null and
                        // sends true and the Uri straight to the callback.
                        for (Object next : arrayList) {
                            // The same two checks DialogOrUriAction filters the paths with.
                            if (FolderFilter.canAccess(baseStorageAccessActivity, (String) next) || FolderFilter.needsAccess(baseStorageAccessActivity, (String) next)) {
                                found = next;
                                break;
                            }
                        }
                        String str = (String) found;
                        // An exception from posting the action or from the direct callback is only
                        // printed.
                        try {
                            if (str != null) {
                                // The whole path list, not just the matching path, goes to the
                                // action, which is handed to ErrorReporter.INSTANCE.runOnUiThread.
                                ErrorReporter.INSTANCE.runOnUiThread(new DialogOrUriAction(arrayList, baseStorageAccessActivity, callback, uri));
                            } else {
                                callback.invoke(Boolean.TRUE, uri);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        callback.invoke(true, uri);
                    }
                } else {
                    callback.invoke(false, uri);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // When denied, the target is not called at all.
                if (((Boolean) granted).booleanValue()) {
                    FileDirItem fileDirItem = (FileDirItem) data;
                    BaseSimpleActivity baseSimpleActivity = (BaseSimpleActivity) context;
                    // Uses the item's own path when it exists, else its parent path, so an absent
                    // /a/b/c.jpg resolves the document for /a/b.
                    androidx.documentfile.provider.DocumentFile documentFile = DocumentFileKtKt.getDocumentFile(baseSimpleActivity, FolderFilter.pathExists(baseSimpleActivity, fileDirItem.getPath(), null) ? fileDirItem.getPath() : fileDirItem.getParentPath());
                    filterPredicate = (Function1) target;
                    if (documentFile == null) {
                        ActivityHelper.showFileCreateError(baseSimpleActivity, fileDirItem.getPath());
                        filterPredicate.invoke(null);
                    } else {
                        if (!FolderFilter.pathExists(baseSimpleActivity, fileDirItem.getPath(), null)) {
                            // A child named after the item is created under the folder document;
                            // createFile can return null.
                            documentFile = documentFile.createFile("", fileDirItem.getName());
                        }
                        // Every failure path shows the create error and still calls the target
                        // once, with null.
                        if (documentFile == null || !documentFile.exists()) {
                            ActivityHelper.showFileCreateError(baseSimpleActivity, fileDirItem.getPath());
                            filterPredicate.invoke(null);
                        } else {
                            try {
                                // The stream is handed over open; nothing here closes it.
                                filterPredicate.invoke(baseSimpleActivity.getApplicationContext().getContentResolver().openOutputStream(documentFile.getUri()));
                            } catch (FileNotFoundException e) {
                                // A FileNotFoundException gives an error toast and the target gets
                                // null.
                                ToastUtils.showErrorToast(baseSimpleActivity, e, 14);
                                filterPredicate.invoke(null);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // Same steps as type 1, with the stream or null going to a BitmapCompressWriter.
            default: {
                if (((Boolean) granted).booleanValue()) {
                    FileDirItem fileDirItem = (FileDirItem) data;
                    BaseSimpleActivity baseSimpleActivity = (BaseSimpleActivity) context;
                    androidx.documentfile.provider.DocumentFile documentFile = DocumentFileKtKt.getDocumentFile(baseSimpleActivity, FolderFilter.pathExists(baseSimpleActivity, fileDirItem.getPath(), null) ? fileDirItem.getPath() : fileDirItem.getParentPath());
                    bitmapCompressWriter = (BitmapCompressWriter) target;
                    if (documentFile == null) {
                        ActivityHelper.showFileCreateError(baseSimpleActivity, fileDirItem.getPath());
                        bitmapCompressWriter.invoke(null);
                    } else {
                        if (!FolderFilter.pathExists(baseSimpleActivity, fileDirItem.getPath(), null)) {
                            documentFile = documentFile.createFile("", fileDirItem.getName());
                        }
                        if (documentFile == null || !documentFile.exists()) {
                            ActivityHelper.showFileCreateError(baseSimpleActivity, fileDirItem.getPath());
                            bitmapCompressWriter.invoke(null);
                        } else {
                            try {
                                bitmapCompressWriter.invoke(baseSimpleActivity.getApplicationContext().getContentResolver().openOutputStream(documentFile.getUri()));
                            } catch (FileNotFoundException e) {
                                ToastUtils.showErrorToast(baseSimpleActivity, e, 14);
                                bitmapCompressWriter.invoke(null);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }

    }
}
