/*
 * Builds a dialog that fills the screen with a fixed layout, no title, a hidden navigation bar and
 * a heavy dim; outside touches don't close it, and one text view's clicks go to a dispatch
 * listener.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import app.evronex.DispatchClickListener;
import presenters.DialogPresenter;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

public final class FullScreenDialog extends Dialog {
    public Activity activity;
    public DialogPresenter listener;

    public FullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView or
        // the request throws.
        requestWindowFeature(1);
        setContentView(2131558692);
        setCanceledOnTouchOutside(false);
        // -1 is MATCH_PARENT for both width and height.
        getWindow().setLayout(-1, -1);
        // stable layout with the navigation bar hidden
        getWindow().getDecorView().setSystemUiVisibility(258);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.dimAmount = 0.9f;
        getWindow().setAttributes(attributes);
        ((TypeFaceTextView) findViewById(2131364734)).setOnClickListener(new DispatchClickListener(this, 17));
    }
}
