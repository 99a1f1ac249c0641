/*
 * A Runnable whose type selects what it does with the object in _this. Type 0 writes value as an
 * RGB color into a ToolFilter's highlights tint uniform. Any other type builds a non-cancelable
 * dialog for a live ProgressDialog3 activity, stores it there, and shows it only when value is
 * above 50.
 */
package dispatch;

import android.app.Activity;
import android.opengl.GLES20;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.CallbackDispatcher;
import app.callbacks.Logger;
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3;
import intent.DialogHelper;

import np.NPFog;

public final class HighlightsTintAction implements Runnable {
    public final Object _this;
    public final int value;
    public final int type;

    public HighlightsTintAction(int value, int type, Object obj) {
        this.type = type;
        this._this = obj;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                ToolFilter colorClickListener = (ToolFilter) this._this;
                int color = this.value;
                // Unpacks value as 0xRRGGBB into three floats in 0..1 and ignores the top byte, so
                // 0xFF8000 gives (1.0, about 0.502, 0.0). glUniform3f writes to the program in use
                // on the current GL context, so this has to run where that context is current.
                GLES20.glUniform3f(colorClickListener.highlightsTintColorLocation, ((float) ((color >> 16) & 255)) / 255.0f, ((float) ((color >> 8) & 255)) / 255.0f, ((float) (color & 255)) / 255.0f);
                return;
            default:
                ProgressDialog3 progressDialog3 = (ProgressDialog3) this._this;
                if (!progressDialog3.getActivity().isFinishing()) {
                    Activity activity = progressDialog3.getActivity();
                    if (!activity.isDestroyed()) {
                        View inflate = activity.getLayoutInflater().inflate(NPFog.d(2124732586), null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, 2131952019).setView(inflate);
                        builder.setCancelable(false);
                        AlertDialog dialog = builder.create();
                        // The dialog is stored even when it is not shown; a value of 40 leaves it
                        // created but hidden.
                        progressDialog3.setDialog(dialog);
                        if (dialog != null) {
                            dialog.setCanceledOnTouchOutside(false);
                            DialogHelper.prepare(dialog);
                            if (this.value > 50) {
                                try {
                                    // The activity state is checked again right before showing,
                                    // and a dialog already on screen is not shown twice. Any
                                    // exception from show is logged, not rethrown.
                                    if (!activity.isDestroyed() && !activity.isFinishing() && !dialog.isShowing()) {
                                        dialog.show();
                                    }
                                } catch (Exception e) {
                                    Logger.logException(e, e);
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
