/*
 * Shows a fingerprint-unlock prompt for a host action supplier: the view binding is built lazily
 * and shared by addBinding2Layout and onCreate, and the constructor shows the dialog itself unless
 * the activity is already finishing or destroyed.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.os.Bundle;

import app.dispatch6.ActionClickListener;
import app.imageeditor.view.ViewFactoryFunction;
import gallery.hidepictures.photovault.lockgallery.databinding.DialogInitFingerprintUnlockBinding;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.FragmentActionSupplier2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FingerprintUnlockDialog extends BaseDialog {
    @NotNull
    public final kotlin.Lazy binding$delegate;
    @NotNull
    public final FragmentActionSupplier2 host;

    public FingerprintUnlockDialog(@NotNull androidx.fragment.app.FragmentActivity activity, @NotNull FragmentActionSupplier2 host) {
        super(activity, false, true);
        this.host = host;
        // Nothing is inflated here; the binding is created on the first getValue call.
        this.binding$delegate = kotlin.LazyKt.lazy(new ViewFactoryFunction(this, 15));
        // Showing over a finishing or destroyed activity is skipped, leaving a constructed but
        // never-shown dialog.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        show();
    }

    @Override
    @NotNull
    public final androidx.viewbinding.ViewBinding addBinding2Layout() {
        return (DialogInitFingerprintUnlockBinding) this.binding$delegate.getValue();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The second button gets an action listener of kind 12; the first gets the shared button
        // listener, whose kind 2 only dismisses this dialog.
        kotlin.Lazy bindingDelegate = this.binding$delegate;
        ((DialogInitFingerprintUnlockBinding) bindingDelegate.getValue()).secondButton.setOnClickListener(new ActionClickListener(this, 12));
        ((DialogInitFingerprintUnlockBinding) bindingDelegate.getValue()).firstButton.setOnClickListener(new DialogButtonClickListener(this, 2));
    }
}
