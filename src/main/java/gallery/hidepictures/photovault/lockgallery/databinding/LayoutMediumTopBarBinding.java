package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import gallery.hidepictures.photovault.lockgallery.R;

/**
 * Binding for the viewer's top bar (included in the medium layout as top_bar): a vertical bar whose
 * first child is a placeholder that the status-bar insets listener sizes to the status bar's
 * height. The bar's visibility is its root's, so callers can hide the whole bar through it.
 */
public final class LayoutMediumTopBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /** Spacer at the top of the bar; its height is set to the top system-window inset. */
  @NonNull
  public final View statusBarPlaceholder;

  public LayoutMediumTopBarBinding(@NonNull LinearLayout rootView, @NonNull View statusBarPlaceholder) {
    this.rootView = rootView;
    this.statusBarPlaceholder = statusBarPlaceholder;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The whole bar's visibility (the root's). */
  public int getVisibility() {
    return rootView.getVisibility();
  }

  /** Shows or hides the whole bar (the root). */
  public void setVisibility(int visibility) {
    rootView.setVisibility(visibility);
  }

  @NonNull
  public static LayoutMediumTopBarBinding bind(@NonNull View rootView) {
    int id = R.id.statusBarSpace;
    View statusBarPlaceholder = AppUtils.findViewByIdRecursive(id, rootView);
    if (statusBarPlaceholder != null) {
      return new LayoutMediumTopBarBinding((LinearLayout) rootView, statusBarPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
