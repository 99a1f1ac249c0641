/*
 * Passes colour-picker events from the palette dialog to a Kotlin callback that takes the colour
 * and a PaletteDialog.Status. A live change reports CHANGE and keeps the dialog open. A set colour
 * reports CONFIRM and a dismissal reports CANCEL, and both of these then close the dialog. The
 * dialog and position are fixed at construction.
 */
package me.selnotec.imaging.dialog;

import app.editor.callbacks.ColorChangeListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import com.ga.editor.basecommon.bottom.BaseBottomSheetHideNavigationDialog;

import me.selnotec.imaging.databinding.DialogPaletteBinding;
import me.selnotec.imaging.EditAnalytics;

public final class PaletteDialogCallback implements ColorChangeListener {
    
    public final Gallery2PaletteDialog dialog;
    public final int position;
    public final Function2<Integer, PaletteDialog.Status, Unit> callback;

    public PaletteDialogCallback(Function2 function2, Gallery2PaletteDialog gallery2PaletteDialog, int i) {
        this.callback = function2;
        this.dialog = gallery2PaletteDialog;
        this.position = i;
    }

    @Override
    public void onColorChanged(int i) {
        Function2<Integer, PaletteDialog.Status, Unit> function2 = this.callback;
        BaseBottomSheetHideNavigationDialog baseBottomSheetHideNavigationDialog = this.dialog;
        // Only the pair colour -1 with position -1 clears the picker's selection; any other value
        // is passed on untouched.
        if (i == -1 && this.position == -1) {
            int mode = Gallery2PaletteDialog.DEFAULT_VALUE;
            ((DialogPaletteBinding) baseBottomSheetHideNavigationDialog.binding).colorPicker.clearSelection();
        }
        function2.invoke(Integer.valueOf(i), PaletteDialog.Status.CHANGE);
    }

    @Override
    public void onDismiss() {
        int code = EditAnalytics.CODE;
        // Cancel carries the fixed value -1000000 rather than a colour, so receivers must check
        // the status before using the number.
        this.callback.invoke(-1000000, PaletteDialog.Status.CANCEL);
        this.dialog.dismiss();
    }

    @Override
    public void onColorSet(int i) {
        Function2<Integer, PaletteDialog.Status, Unit> function2 = this.callback;
        BaseBottomSheetHideNavigationDialog baseBottomSheetHideNavigationDialog = this.dialog;
        if (i == -1 && this.position == -1) {
            int mode = Gallery2PaletteDialog.DEFAULT_VALUE;
            ((DialogPaletteBinding) baseBottomSheetHideNavigationDialog.binding).colorPicker.clearSelection();
        }
        // The callback is invoked before the dialog is dismissed.
        function2.invoke(Integer.valueOf(i), PaletteDialog.Status.CONFIRM);
        this.dialog.dismiss();
    }
}
