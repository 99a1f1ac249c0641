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

/**
 * Dialog with confirm and cancel callbacks; back fires the cancel callback.
 */
public final class PinAlmostThereDialog extends BaseDialog2 {
  public final Ld.b_2 binding;

  public final FragmentActivity activity;

  public final Xd.a_2<Ld.d_2> onCancel;
  public final Xd.a_2<Ld.d_2> onConfirm;

  public PinAlmostThereDialog(FragmentActivity activity, Xd.a_2<Ld.d_2> onConfirm, Xd.a_2<Ld.d_2> onCancel) {
    super(activity);
    this.activity = activity;
    this.onConfirm = onConfirm;
    this.onCancel = onCancel;
    this.binding = kotlin.a_2.a(new RadioInitializer(this, 15));
  }

  @Override
  public final androidx.viewbinding.ViewBinding getBinding() {
    return (DialogPinAlmostThereDialogBinding) this.binding.getValue();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Tapping outside cancels, unlike back, which also runs onCancel.
    setCanceledOnTouchOutside(true);
    DialogPinAlmostThereDialogBinding value = (DialogPinAlmostThereDialogBinding) this.binding
        .getValue();
    value.firstButton.setOnClickListener(new ScreenClickListener(this, 8));
    ClickDispatcher clickDispatcher = new ClickDispatcher(this, 14);
    value.secondButton.setOnClickListener(clickDispatcher);
    // Kind 0 routes back presses to onCancel.
    setOnKeyListener(new DialogKeyListener(this, 0));
    setFullScreen(false);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public final void onStart() {
    super.onStart();
    // The view is looked up in onStart because the content exists only after onCreate.
    View viewFindViewById = findViewById(NPFog.d(2124665129));
    // The layout may lack this view, so the touch listener is optional.
    if (viewFindViewById != null) {
      viewFindViewById.setOnTouchListener(new SeekBarTouchListener(this, 6));
    }
  }
}
