package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

import gallery.hidepictures.photovault.lockgallery.R;

/**
 * Binding for an apply/reset bar of the fix-range panel (its top bar and its bottom bar): apply
 * and reset buttons, enabled once a range has been changed.
 */
public final class EditorApplyResetBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View btnApply;

  @NonNull
  public final View btnReset;

  public EditorApplyResetBarBinding(@NonNull View rootView, @NonNull View btnApply,
      @NonNull View btnReset) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnReset = btnReset;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorApplyResetBarBinding bind(@NonNull View rootView) {
    int id = R.id.btn_apply;
    View btnApply = AppUtils.findViewByIdRecursive(id, rootView);
    if (btnApply != null) {
      id = R.id.btn_reset;
      View btnReset = AppUtils.findViewByIdRecursive(id, rootView);
      if (btnReset != null) {
        return new EditorApplyResetBarBinding(rootView, btnApply, btnReset);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
