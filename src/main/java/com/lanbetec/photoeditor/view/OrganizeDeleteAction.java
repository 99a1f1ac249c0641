/*
 * Runs one of three follow-up steps chosen by i: restoring the editor after a perspective overlay,
 * hiding editor layers before a ViewResetAction, or passing a list of paths through a DeleteHelper
 * to a handleSafPermission request. Field types change with i, so constructors must pair i with
 * matching objects.
 */
package com.lanbetec.photoeditor.view;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import app.callbacks.SwitchingCallback;
import kotlin.Unit;
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper;
import gallery.hidepictures.photovault.lockgallery.biz.UriGrantCallback;
import ui.helpers.ViewVisibilityKt;
import of.Callback;
import app.util5.FolderFilter;

import java.util.Iterator;
import java.util.List;

public final class OrganizeDeleteAction implements Callback {
    public final int i;
    public final Object o;
    public final Object o2;
    public final Object o3;

    public OrganizeDeleteAction(Object o, int i, Object o2, Object o3) {
        this.i = i;
        this.o = o;
        this.o2 = o2;
        this.o3 = o3;
    }

    @Override
    public final Object invoke() {

        switch (this.i) {

            case 0: {
                int defaultValue = PhotoEditorView.DEFAULT_VALUE;
                // o is the editor, o2 the perspective view to detach, and o3 the scale image view
                // that is made opaque again.
                PhotoEditorView view = (PhotoEditorView) this.o;
                ViewVisibilityKt.show(view.getIMGView());
                view.removeView((PerspectiveBitmapView) this.o2);
                ((SubsamplingScaleImageView) this.o3).setAlpha(1.0f);
                return Unit.INSTANCE;
            }


            case 1: {
                // Both layers go transparent before the ViewResetAction in o3 runs.
                int defaultValue = PhotoEditorView.DEFAULT_VALUE;
                ((PhotoEditorView) this.o).getImageView().setAlpha(0.0f);
                ((android.view.View) this.o2).setAlpha(0.0f);
                ((ViewResetAction) this.o3).invoke();
                return Unit.INSTANCE;
            }


            // Delete case: o is the path list, o2 the DeleteHelper and o3 a Callback. The three
            // fixed strings go to reportError first, even when the list later proves empty.
            default: {
                // ORGANIZE-DELETE branch
                SwitchingCallback.reportError(
                        "quick_organize",
                        "action",
                        "organize_quit_click_delete"
                );

                List paths = (List) this.o;
                DeleteHelper helper = (DeleteHelper) this.o2;

                // Pick the first path accepted by the filter, otherwise fall back to one from the list
                String mediaPath = null;
                Iterator iterator = ((Iterable) paths).iterator();

                // Only the first accepted path is used: with ["/a", "/b"] where only "/b" is
                // accepted, mediaPath is "/b".
                while (iterator.hasNext()) {
                    String candidate = (String) iterator.next();
                    if (FolderFilter.isSdCardPath(helper.getActivity(), candidate)) {
                        mediaPath = candidate;
                        break;
                    }
                }

                if (mediaPath == null) {
                    mediaPath = (String) kotlin.collections.CollectionsKt.firstOrNull(paths);
                    // An empty list ends here, without a permission request or a grant callback.
                    if (mediaPath == null) return Unit.INSTANCE;
                }

                // The request uses one path, but the grant callback receives the helper, the whole
                // list and the o3 callback.
                helper.getActivity().handleSafPermission(
                        mediaPath,
                        new UriGrantCallback(
                                helper,
                                paths,
                                (Callback) this.o3
                        )
                );

                return Unit.INSTANCE;
            }
        }
    }
}
