/*
 * Runs one of three debug actions on DebugActivity, picked by the action code. Code 0 shows a
 * ShowHdAdDialog. Code 1 shows a CallbackDialog. Any other code replaces the ad container's
 * contents with a freshly inflated sample layout whose text and image are filled in before it is
 * attached.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialogs.ShowHdAdDialog;
import app.factory.DispatchingProvider;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CallbackDialog;
import app.tasks2.ActionDispatcher;

public final class DebugDialogClickListener implements View.OnClickListener {
    public final int action;
    public final DebugActivity activity;

    public DebugDialogClickListener(DebugActivity debugActivity, int i) {
        this.action = i;
        this.activity = debugActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DebugActivity debugActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = DebugActivity.DEFAULT_INDEX;
                // The dialog receives the activity, true and a null third argument. Its
                // DispatchingProvider is built from the same activity and 23.
                new ShowHdAdDialog(debugActivity, true, null, new DispatchingProvider(debugActivity, 23)).show();
                return;
            case 1:
                int i2 = DebugActivity.DEFAULT_INDEX;
                // No second argument is passed. The ActionDispatcher built with 15 is the only
                // behavior supplied to the dialog.
                new CallbackDialog(debugActivity, null, new ActionDispatcher(15)).show();
                return;
            default:
                int i3 = DebugActivity.DEFAULT_INDEX;
                // Clearing first keeps repeated clicks from stacking several sample views in the
                // container.
                debugActivity.getBinding().adContainer.removeAllViews();
                // Inflating with a null root and attachToRoot false returns the inflated view
                // unattached. Its XML layout parameters are dropped, so addView below gives it the
                // container's default parameters.
                View inflate = LayoutInflater.from(debugActivity).inflate(2131558481, null, false);
                ((TextView) inflate.findViewById(2131361905)).setText("Air Camera-Photo Editor,Collage");
                ((TextView) inflate.findViewById(2131361892)).setText("Air Camera-Photo Editor,Collage");
                ((Button) inflate.findViewById(2131361879)).setText("INSTALL");
                ((ImageView) inflate.findViewById(2131361898)).setImageResource(2131689473);
                // The view is added only after all four children are filled, so it never appears
                // half populated.
                debugActivity.getBinding().adContainer.addView(inflate);
                return;
        }
    }
}
