/*
 * Touch listener whose mode picks the action: mode 0 forwards events to the picker's
 * saturation/value handling, and any other mode dismisses the target dialog on touch.
 */
package app.editor.callbacks;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerUnlockDialog;

import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin;

public final class TouchHandler implements View.OnTouchListener {
    public final int mode;
    public final KeyEvent.Callback target;

    public TouchHandler(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // target is typed as KeyEvent.Callback so one class can hold either a picker or a dialog;
        // it is cast according to mode.
        switch (mode) {
            case 0:
                return ColorPickerView.onSatValTouch((ColorPickerKotlin) this.target, event);
            default:
                FingerUnlockDialog dialog = (FingerUnlockDialog) this.target;
                dialog.getClass();
                dialog.dismiss();
                // Returns false, so the touch that dismisses the dialog is not consumed.
                return false;
        }
    }
}
