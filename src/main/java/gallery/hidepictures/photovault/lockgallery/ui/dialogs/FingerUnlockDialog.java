/*
 * Dialog built around a lazily inflated binding, holding a success and a fallback callback for its
 * handlers. The binding is created once through CaseInvoker case 20 and shared by getViewBinding
 * and onCreate. onCreate makes outside taps cancel, wires both buttons and a back-key listener,
 * and logs a show event; onStart then adds a touch handler to one view looked up by id.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import ads.loader.AdHelper;
import kotlin.Lazy;
import androidx.viewbinding.ViewBinding;
import app.editor.callbacks.ClickHandler;
import app.editor.callbacks.DispatchingClickListener;
import app.editor.callbacks.TouchHandler;
import app.dispatch.CaseInvoker;
import kotlin.jvm.functions.Function0;
import gallery.hidepictures.photovault.lockgallery.databinding.DialogFingerUnlockBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;
import app.stats.AppSession;

public final class FingerUnlockDialog extends BaseDialog2 {
    public final Activity activity;
    public final Function0<?> onFallbackClicked;
    public final Function0<?> onSuccess;
    public final Lazy viewBinding$delegate;

    public FingerUnlockDialog(Activity activity, Function0<?> onSuccess, Function0<?> onFallbackClicked) {
        super(activity, false, true);
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onFallbackClicked = onFallbackClicked;
        // The lazy delegate defers binding creation until first access, after the fields above are
        // set.
        this.viewBinding$delegate = kotlin.LazyKt.lazy(new CaseInvoker(this, 20));
    }

    @Override
    public final ViewBinding getViewBinding() {
        return (DialogFingerUnlockBinding) this.viewBinding$delegate.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCanceledOnTouchOutside(true);
        DialogFingerUnlockBinding dialogFingerUnlockBinding = (DialogFingerUnlockBinding) this.viewBinding$delegate.getValue();
        // Both buttons get handlers bound to this dialog, selected by case numbers 10 and 11.
        dialogFingerUnlockBinding.firstButton.setOnClickListener(new ClickHandler(this, 10));
        dialogFingerUnlockBinding.secondButton.setOnClickListener(new DispatchingClickListener(this, 11));
        setOnKeyListener(new FingerUnlockKeyListener(this));
        AppSession.getInstance();
        AdHelper.logSimpleEvent(AppSession.getInstance(), "private_home", "action", "fingerprint_set_show");
    }

    @Override // android.app.Dialog
    public final void onStart() {
        super.onStart();
        View viewById = findViewById(np.NPFog.d(2124665129));
        // The touch handler is attached only when the id resolves to a view in this dialog.
        if (viewById != null) {
            viewById.setOnTouchListener(new TouchHandler(this, 1));
        }
    }
}
