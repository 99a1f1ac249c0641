package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for the backdrop behind the slideshow's close layout in portrait (vertical) mode: a
 * plain view with no children of its own, hidden when the slideshow's close layout is shown.
 */
public final class LayoutVerCloseSlideBgBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutVerCloseSlideBgBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerCloseSlideBgBinding bind(@NonNull View rootView) {
    return new LayoutVerCloseSlideBgBinding(rootView);
  }
}
