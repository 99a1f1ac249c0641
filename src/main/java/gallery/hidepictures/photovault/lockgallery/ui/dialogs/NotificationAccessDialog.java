/*
 * Dialog raised from an activity, holding a notification action and a callback, with its view
 * binding built lazily and shared by addBinding2Layout and onCreate. onCreate wires both buttons
 * to click listeners and attaches a key listener, each given this dialog as owner; what a click or
 * key does is decided by those listeners and their kind numbers.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import app.dispatch6.ClickDispatcher2;
import app.dispatch6.ClickHandler2;
import app.factory.DispatchSupplier;
import kotlin.jvm.functions.Function0;
import gallery.hidepictures.photovault.lockgallery.business.main.MainActivityNotificationAction;

import android.app.Activity;
import android.os.Bundle;

import gallery.hidepictures.photovault.lockgallery.databinding.DialogNotificationAccessNeededBinding;
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotificationAccessDialog extends BaseDialog {
    @NotNull
    public final Activity host;
    @NotNull
    public final MainActivityNotificationAction notificationAction;
    @NotNull
    public final Function0<?> accessCallback;
    @NotNull
    public final kotlin.Lazy binding$delegate;

    public NotificationAccessDialog(@NotNull Activity host, @NotNull MainActivityNotificationAction notificationAction,
            @NotNull Function0<?> accessCallback) {
        super(host);
        this.host = host;
        this.notificationAction = notificationAction;
        this.accessCallback = accessCallback;
        // Nothing is inflated here; the binding is made on the first getValue, from
        // addBinding2Layout or onCreate.
        this.binding$delegate = kotlin.LazyKt.lazy(new DispatchSupplier(this, 25));
    }

    @Override
    @NotNull
    public final androidx.viewbinding.ViewBinding addBinding2Layout() {
        return (DialogNotificationAccessNeededBinding) this.binding$delegate.getValue();
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The lazy value is cached, so the listeners attach to the same binding that
        // addBinding2Layout returned.
        DialogNotificationAccessNeededBinding binding = (DialogNotificationAccessNeededBinding) this.binding$delegate.getValue();
        binding.secondButton.setOnClickListener(new ClickHandler2(this, 18));
        ClickDispatcher2 clickDispatcher = new ClickDispatcher2(this, 16);
        binding.firstButton.setOnClickListener(clickDispatcher);
        // The key listener of kind 2 gets this dialog as owner.
        setOnKeyListener(new GenericKeyListener(this, 2));
    }
}
