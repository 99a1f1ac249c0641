/*
 * Binds a LinearLayout with two TypeFaceButton children, exposed as firstButton and secondButton.
 * inflate builds the tree from its layout resource and calls bind. bind requires both button ids
 * to resolve in order, and otherwise throws a NullPointerException naming the first missing one.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;

import np.NPFog;

public final class LibLayoutBottomBtn3Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypeFaceButton firstButton;

  @NonNull
  public final TypeFaceButton secondButton;

  public LibLayoutBottomBtn3Binding(@NonNull LinearLayout rootView,
      @NonNull TypeFaceButton firstButton, @NonNull TypeFaceButton secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LibLayoutBottomBtn3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static LibLayoutBottomBtn3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732888), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibLayoutBottomBtn3Binding bind(@NonNull View rootView) {
    // If the view for 2131362092 is missing, the second lookup never runs. If only 2131362132 is
    // missing, id already holds it when the block is left.
    int id;
    missingId: {
      id = 2131362092;
      // A view of another type under this id throws ClassCastException rather than the
      // missing-view exception.
      TypeFaceButton textView = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362092, rootView);;
      if (textView == null) {
        break missingId;
      }

      id = 2131362132;
      TypeFaceButton textView2 = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362132, rootView);;
      if (textView2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LibLayoutBottomBtn3Binding((LinearLayout) rootView, textView,
          textView2);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
