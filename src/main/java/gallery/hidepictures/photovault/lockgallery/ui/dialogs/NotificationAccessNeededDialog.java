/*
 * Dialog with a frame layout and a button, each given its own click listener built with this
 * dialog, and a back-key listener. Unlike the other dialogs here, the constructor does not call
 * show, so the caller must. The activity, MainInitAction and InitTaskProvider passed in are kept
 * for the listeners to use. A back press dismisses the dialog and runs onConfirm through
 * NotificationAccessKeyListener.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;

import app.actions.ActionButtonListener;
import app.actions.ClickHandler;
import app.dispatch.CollageAdjustCallback;
import app.dispatch.InitTaskProvider;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainInitAction;
import gallery.hidepictures.photovault.lockgallery.databinding.DialogNotificationAccessNeededBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;

public final class NotificationAccessNeededDialog extends BaseDialog2 {
  public final Activity activity;
  public final MainInitAction listener;
  public final InitTaskProvider onConfirm;
  public final kotlin.Lazy binding;

  public NotificationAccessNeededDialog(Activity activity, MainInitAction listener, InitTaskProvider onConfirm) {
    super(activity);
    this.activity = activity;
    this.listener = listener;
    this.onConfirm = onConfirm;
    // Lazy binding; it is first inflated when onCreate reads it after the caller shows the dialog.
    this.binding = kotlin.LazyKt.lazy(new CollageAdjustCallback(this, 19));
  }

  @Override
  public final androidx.viewbinding.ViewBinding getViewBinding() {
    return (DialogNotificationAccessNeededBinding) this.binding.getValue();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    DialogNotificationAccessNeededBinding notificationAccessNeededBinding = (DialogNotificationAccessNeededBinding) this.binding
        .getValue();
    notificationAccessNeededBinding.frameLayout.setOnClickListener(new ActionButtonListener(this, 12));
    ClickHandler handler = new ClickHandler(this, 13);
    notificationAccessNeededBinding.button.setOnClickListener(handler);
    // The key listener is set in onCreate, so it exists only once show has built the dialog.
    setOnKeyListener(new NotificationAccessKeyListener(this));
  }
}
