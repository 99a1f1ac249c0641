/*
 * Two-button dialog that the constructor does not show. onCreate lets a touch outside cancel it,
 * gives each button its own listener and turns full screen off. It also installs DialogKeyListener
 * kind 0, so a back press runs onCancel. onStart attaches a touch listener to one view looked up
 * by id, when the layout has it.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs;

import app.actions.ScreenClickListener;
import app.actions.SeekBarTouchListener;
import app.dispatch.RadioInitializer;
import app.editor.callbacks.ClickDispatcher;
import gallery.hidepictures.photovault.lockgallery.databinding.DialogPinAlmostThereDialogBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.BaseDialog2;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import np.NPFog;

public final class PinAlmostThereDialog extends BaseDialog2 {
  public final kotlin.Lazy<?> binding;

  public final FragmentActivity activity;

  /**
   * Run by DialogKeyListener on back key down, before the default back handling closes the dialog.
   */
  public final kotlin.jvm.functions.Function0<?> onCancel;
  public final kotlin.jvm.functions.Function0<?> onConfirm;

  public PinAlmostThereDialog(FragmentActivity activity, kotlin.jvm.functions.Function0<?> onConfirm, kotlin.jvm.functions.Function0<?> onCancel) {
    super(activity, true, false);
    this.activity = activity;
    this.onConfirm = onConfirm;
    this.onCancel = onCancel;
    // Lazy binding, first read in onCreate once the caller shows the dialog.
    this.binding = kotlin.LazyKt.lazy(new RadioInitializer(this, 15));
  }

  @Override
  public final androidx.viewbinding.ViewBinding getViewBinding() {
    return (DialogPinAlmostThereDialogBinding) this.binding.getValue();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A touch outside the window cancels and closes the dialog through the standard Dialog path,
    // which is separate from the key listener.
    setCanceledOnTouchOutside(true);
    DialogPinAlmostThereDialogBinding value = (DialogPinAlmostThereDialogBinding) this.binding
        .getValue();
    value.firstButton.setOnClickListener(new ScreenClickListener(this, 8));
    ClickDispatcher clickDispatcher = new ClickDispatcher(this, 14);
    value.secondButton.setOnClickListener(clickDispatcher);
    // Kind 0 returns false after calling onCancel, so back still closes the dialog by default.
    setOnKeyListener(new DialogKeyListener(this, 0));
    setFullScreen(false);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public final void onStart() {
    super.onStart();
    // Looked up in onStart, after onCreate has set the content; when the id is missing the touch
    // listener is simply not set.
    View viewFindViewById = findViewById(NPFog.d(2124665129));
    if (viewFindViewById != null) {
      viewFindViewById.setOnTouchListener(new SeekBarTouchListener(this, 6));
    }
  }
}
