/*
 * Turns color picker events into calls on a callback that gets the color and a
 * PaletteDialog.Status. The dialog is closed when a pick is confirmed or cancelled and stays open
 * on change events.
 */
package me.selnotec.imaging.dialog;

import callbacks.ColorPickListener;

import kotlin.Unit;

import com.app.editor.basecommon.bottom.BindingBottomSheetDialog;

import functions.BiFunction;

import me.selnotec.imaging.EventTracking;
import me.selnotec.imaging.databinding.DialogPaletteBinding;

public final class PaletteListener implements ColorPickListener {
   public final BiFunction<Integer, PaletteDialog.Status, Unit> callback;
   public final PaletteDialog2 dialog;
   public final int index;

   public PaletteListener(BiFunction callback, PaletteDialog2 dialog, int index) {
      this.callback = callback;
      this.dialog = dialog;
      this.index = index;
   }

   @Override
   public final void onColorChanged(int color) {
      BiFunction<Integer, PaletteDialog.Status, Unit> callback = this.callback;
      // Only the pair color -1 with index -1 clears the picker's selection before the callback
      // runs. Any other pair reaches the callback as it is.
      if (color == -1 && this.index == -1) {
         ((DialogPaletteBinding)this.dialog.binding).colorPicker.clearSelection();
      }

      callback.invoke(color, PaletteDialog.Status.CHANGE);
   }

   @Override
   public final void onColorConfirmed(int color) {
      BiFunction<Integer, PaletteDialog.Status, Unit> callback = this.callback;
      BindingBottomSheetDialog dialog = this.dialog;
      if (color == -1 && this.index == -1) {
         ((DialogPaletteBinding)dialog.binding).colorPicker.clearSelection();
      }

      callback.invoke(color, PaletteDialog.Status.CONFIRM);
      // Dismissal comes after the callback, so the callback runs while the dialog is still
      // showing.
      dialog.dismiss();
   }

   @Override
   public final void onCancel() {
      int mode = EventTracking.DEFAULT_MODE;
      // Cancel reports the fixed value -1000000 instead of a color.
      this.callback.invoke(-1000000, PaletteDialog.Status.CANCEL);
      this.dialog.dismiss();
   }
}
