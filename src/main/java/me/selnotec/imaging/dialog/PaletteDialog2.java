/*
 * Shows the palette bottom sheet without dimming the screen behind it and passes touches on its
 * full-size palette view to a DialogTouchListener. The dim setting is applied in onStart, so it is
 * set again each time the dialog starts.
 */
package me.selnotec.imaging.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.touch.DialogTouchListener;

import com.app.editor.basecommon.bottom.BindingBottomSheetDialog;

import org.jetbrains.annotations.NotNull;

import me.selnotec.imaging.databinding.DialogPaletteBinding;

/**
 * Palette bottom sheet shown without dimming the screen behind it.
 */
@SuppressLint("ClickableViewAccessibility")
public final class PaletteDialog2 extends BindingBottomSheetDialog<DialogPaletteBinding> {
  @NotNull
  public Context context;

  public PaletteDialog2(Context context) {
    super(context);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // This runs after super.onStart, so the window exists. Editing the LayoutParams copy changes
    // nothing on screen by itself.
    Window window = this.getWindow();
    WindowManager.LayoutParams params = null;
    if (window != null) {
      params = window.getAttributes();
    }

    if (params != null) {
      params.dimAmount = 0.0F;
    }

    window = this.getWindow();
    if (window != null) {
      // Changes to the attributes only take effect once they are passed back to the window here.
      window.setAttributes(params);
    }

    // findViewById returns null if the layout has no palette_full view, and then no touch handling
    // is attached.
    View overlay = this.findViewById(R.id.palette_full);
    if (overlay != null) {
      overlay.setOnTouchListener(new DialogTouchListener(this, 0));
    }
  }
}
