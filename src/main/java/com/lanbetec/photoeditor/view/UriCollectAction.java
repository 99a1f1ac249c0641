/*
 * Runs one of two actions, chosen by mode. Mode 0 removes a perspective view from the editor,
 * restores the cutout view's opacity and then invokes the stored RadioInitializer. Any other mode
 * turns a list of path strings into storage URIs, keeping only paths on OTG or secondary storage
 * whose URI resolves. It then replaces BaseActivity's pending URI callback with a BiActionRouter
 * that wraps the target callback. Finally it posts a runnable to the activity's UI thread, built
 * from the URI list, that callback, the action URI and the activity.
 */
package com.lanbetec.photoeditor.view;

import android.net.Uri;
import android.view.KeyEvent;

import androidx.media3.exoplayer.N_2;

import app.dispatch.RadioInitializer;
import app.dispatch.BiActionRouter;
import app.cutout.PhotoCutoutView;
import app.intent.StorageUtils;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class UriCollectAction implements Function0 {
    /**
     * Each object field takes a different type per mode: in mode 0, action must be a
     * RadioInitializer, while in the other mode it must be a Uri.
     */
    public final int mode;
    public final Object items;
    public final KeyEvent.Callback activity;
    public final Object target;
    public final Object action;

    public UriCollectAction(int mode, KeyEvent.Callback activity, Object items, Object target, Object action) {
        this.mode = mode;
        this.items = items;
        this.activity = activity;
        this.target = target;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Object action = this.action;
        Object target = this.target;
        KeyEvent.Callback activity = this.activity;
        Object items = this.items;
        switch (mode) {
            case 0:
                int editorState = PhotoEditorView.editorState;
                ((PhotoEditorView) items).removeView((PerspectiveBitmapView) activity);
                ((PhotoCutoutView) target).setAlpha(1.0f);
                ((RadioInitializer) action).invoke();
                return Unit.INSTANCE;
            default:
                Function2<? super Boolean, ? super Uri, Unit> previousCallback = BaseActivity.getPendingUriCallback();
                ArrayList arrayList = new ArrayList();
                // items must be an ArrayList of Strings, since each element is cast and any other
                // type throws ClassCastException.
                Iterator it = ((ArrayList) items).iterator();
                while (it.hasNext()) {
                    String mediumPath = (String) it.next();
                    BaseActivity baseActivity = (BaseActivity) activity;
                    // Only OTG and SD card paths (the volumes reached through a document tree, as in
                    // PhotoEditorAction's twin loop) are kept, so the list may be
                    // shorter than items or empty.
                    if (gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils.isPathOnOtg(baseActivity, mediumPath) || StorageUtils.isSecondaryStoragePath(baseActivity, mediumPath)) {
                        Uri uri = StorageUtils.getStorageUri(baseActivity, mediumPath);
                        // A path whose URI cannot be resolved is dropped without notice. Kept URIs
                        // stay in the order of items.
                        if (uri != null) {
                            arrayList.add(uri);
                        }
                    }
                }
                Function2 callback = (Function2) target;
                // The new pending callback is installed before the UI task is posted, so it is
                // already in place when that task runs.
                BaseActivity.setPendingUriCallback((Function2) new BiActionRouter(callback, 5));
                BaseActivity baseActivity = (BaseActivity) activity;
                // The runnable is posted even when no path qualified, in which case it receives an
                // empty list.
                baseActivity.runOnUiThread(new N_2(arrayList, callback, (Uri) action, baseActivity, 5));
                return Unit.INSTANCE;
        }
    }
}
