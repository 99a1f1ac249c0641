/*
 * Full-window dialog with no title bar and a heavily dimmed background. Touching outside does not
 * close it, and it hides the navigation bar. onCreate sets the content from a layout resource and
 * makes one text view a click target through a shared dispatching listener.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import app.editor.callbacks.DispatchingClickListener;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

import presenters.DialogPresenter;

public final class TransparentDialog extends Dialog {
    public Activity activity;
    public DialogPresenter presenter;

    public TransparentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is FEATURE_NO_TITLE, and window features must be requested before
        // setContentView runs.
        requestWindowFeature(1);
        setContentView(NPFog.d(2124732531));
        setCanceledOnTouchOutside(false);
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the window.
        getWindow().setLayout(-1, -1);
        // 258 combines 256 (SYSTEM_UI_FLAG_LAYOUT_STABLE) and 2 (SYSTEM_UI_FLAG_HIDE_NAVIGATION).
        getWindow().getDecorView().setSystemUiVisibility(258);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The dim runs from 0 to 1, so 0.9 leaves content behind the dialog barely visible.
        attributes.dimAmount = 0.9f;
        getWindow().setAttributes(attributes);
        // The result is used without a null check, so the layout must contain this view.
        TypeFaceTextView typeFaceTextView = findViewById(NPFog.d(2124665315));

        typeFaceTextView.setOnClickListener(new DispatchingClickListener(this, 16));
    }
}
