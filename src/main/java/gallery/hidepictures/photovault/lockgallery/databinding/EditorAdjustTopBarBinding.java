package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

import gallery.hidepictures.photovault.lockgallery.R;

/**
 * Binding for the adjust panel's top bar (included as top_bar): its restore button puts every
 * adjustment back; it is shown only once something was adjusted.
 */
public final class EditorAdjustTopBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View restoreButton;

  public EditorAdjustTopBarBinding(@NonNull View rootView, @NonNull View restoreButton) {
    this.rootView = rootView;
    this.restoreButton = restoreButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorAdjustTopBarBinding bind(@NonNull View rootView) {
    int id = R.id.btn_restore;
    View restoreButton = AppUtils.findViewByIdRecursive(id, rootView);
    if (restoreButton != null) {
      return new EditorAdjustTopBarBinding(rootView, restoreButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
