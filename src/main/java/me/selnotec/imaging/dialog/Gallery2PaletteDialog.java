/*
 * Bottom-sheet palette dialog whose only behaviour beyond its base is in onStart, where it removes
 * the background dim and attaches a touch listener to the sheet view. PaletteDialogCallback holds
 * this dialog and reads its binding to reach the colour picker.
 */
package me.selnotec.imaging.dialog;

import app.dispatch.GestureTouchListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ga.editor.basecommon.bottom.BaseBottomSheetHideNavigationDialog;

import me.selnotec.imaging.databinding.DialogPaletteBinding;

import np.NPFog;

@SuppressLint("ClickableViewAccessibility")
public class Gallery2PaletteDialog extends BaseBottomSheetHideNavigationDialog<DialogPaletteBinding> {

    public static final int DEFAULT_VALUE = 0;
    public Context dialogContext;


    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        // A zero dim amount leaves the content behind the sheet undimmed, but the change only
        // applies once the attributes are written back with setAttributes below.
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        if (layoutParams != null) {
            layoutParams.dimAmount = 0f;
        }

        Window window2 = getWindow();
        if (window2 != null) {
            window2.setAttributes(layoutParams);
        }
        // the view id is resolved at runtime
        View bottom_sheet = findViewById(NPFog.d(2124665129));
        if (bottom_sheet != null) {
            // The listener is attached only when the view is found, so without it the sheet keeps
            // its default touch handling.
            bottom_sheet.setOnTouchListener(new GestureTouchListener(this, 2));
        }
    }

    public Gallery2PaletteDialog(Context context) {
        super(context);
    }
    
}
