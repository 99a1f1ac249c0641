/*
 * Two-button dialog built from a lazily created view binding. The constructor calls show unless
 * the activity is finishing or destroyed. onCreate gives each button its own listener object built
 * with this dialog. The host field keeps the FragmentInvoker passed in for those listeners to
 * reach.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.actions.ActionButtonListener;
import app.actions.ClickHandler;
import gallery.hidepictures.photovault.lockgallery.databinding.DialogInitFingerprintUnlockBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.FragmentInvoker;

public final class FingerprintInitDialog extends BaseDialog2 {

    public final kotlin.Lazy binding$delegate;

    public final FragmentInvoker host;

    @Override
    public final androidx.viewbinding.ViewBinding getViewBinding() {
        return (DialogInitFingerprintUnlockBinding) this.binding$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DialogInitFingerprintUnlockBinding) this.binding$delegate.getValue()).secondButton.setOnClickListener(new ActionButtonListener(this, 10));
        ((DialogInitFingerprintUnlockBinding) this.binding$delegate.getValue()).firstButton.setOnClickListener(new ClickHandler(this, 11));
    }

    public FingerprintInitDialog(FragmentActivity activity, FragmentInvoker host) {
        super(activity, false, true);
        // host and the binding are assigned before show, because show runs onCreate at once and
        // onCreate reads the binding.
        this.host = host;
        this.binding$delegate = kotlin.LazyKt.lazy(new ViewBindingFactory(this, 3));
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        show();
    }
}
