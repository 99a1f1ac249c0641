/*
 * Adapts three unrelated two-argument callbacks to Function2, picking one by i: drawing a bitmap
 * through a perspective view onto a canvas, invoking a composable helper with a tag and content,
 * or finishing a rename dialog. The meaning and type of o and o2 change with i, so each
 * constructor call must pair i with matching objects. A wrong pairing fails with
 * ClassCastException when invoke runs.
 */
package com.lanbetec.photoeditor.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.ui.tips.DeferredAction;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemDialog;
import kotlin.jvm.functions.Function2;
import state.AppState;
import app.tasks.Background;
import app.util5.ContextExtensionsKt;

public final class EditorCallback2 implements Function2 {
    public final int i;
    public final Object o;
    public final Object o2;

    public EditorCallback2(int i, Object o, Object o2) {
        this.i = i;
        this.o = o;
        this.o2 = o2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.i) {
            case 0: {
                Matrix m = (Matrix) obj;
                Bitmap bitmap = (Bitmap) obj2;
                // Case 0 needs o to be the Canvas and o2 to be the PerspectiveBitmapView; the call
                // arguments supply the matrix and bitmap.
                PerspectiveBitmapView.drawBitmapFrame((Canvas) this.o, (PerspectiveBitmapView) this.o2, m, bitmap);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming Integer is unboxed but not used; the changed flags passed on are
                // always derived from the constant 49.
                int flags = RecomposeScopeImplKt.updateChangedFlags(49);
                ComposableLambdaImpl content = (ComposableLambdaImpl) this.o2;
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.b_2.b((String) this.o, content, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                // Rename result: obj is the success flag and obj2 a Uri, while o must be the
                // RenameItemDialog and o2 the new name text.
                boolean success = (Boolean) obj;
                Uri uri = (Uri) obj2;
                RenameItemDialog dialog = (RenameItemDialog) this.o;
                if (success) {
                    Function2<Boolean, String, kotlin.Unit> onResult = dialog.getOnFinished();
                    String text = (String) this.o2;
                    onResult.invoke(Boolean.TRUE, text);
                    // The name is reported to onFinished first, then DeferredAction kind 4 is
                    // handed to runInBackground with the same text and dialog.
                    Background.runInBackground(new DeferredAction(4, text, dialog));
                } else {
                    dialog.getOnFinished().invoke(Boolean.FALSE, "");
                    Activity activity = dialog.getActivity();
                    // The toast is skipped when the activity is finishing or destroyed, but the
                    // busy flag below is still cleared.
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        // With no uri, no toast is shown; the busy flag is cleared and the method returns.
                        if (uri == null) {
                            AppState.isBusy = false;
                            return Unit.INSTANCE;
                        }
                        ContextExtensionsKt.showToast(activity, 2131887740, 0, false);
                    }
                }
                AppState.isBusy = false;
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always selects case 1; the int argument is ignored.
     */
    public EditorCallback2(String tag, ComposableLambdaImpl content, int i) {
        this.i = 1;
        this.o = tag;
        this.o2 = content;
    }
}
