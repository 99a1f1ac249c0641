/*
 * Binds a LinearLayout holding two TypeFaceButton children and exposes both as fields. inflate
 * builds the tree from a layout resource and calls bind, which looks up the two button ids in
 * order and constructs the binding only if both resolve. The first missing id is reported by
 * resource name in a NullPointerException.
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

public final class LibLayoutBottomBtn2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypeFaceButton firstButton;

  @NonNull
  public final TypeFaceButton secondButton;

  public LibLayoutBottomBtn2Binding(@NonNull LinearLayout rootView,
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
  public static LibLayoutBottomBtn2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static LibLayoutBottomBtn2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732895), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibLayoutBottomBtn2Binding bind(@NonNull View rootView) {
    // id is set before each lookup, so a null at the second lookup leaves 2131362138 for the
    // message. A missing first button stops the checks before the second is tried.
    int id;
    missingId: {
      id = 2131362125;
      TypeFaceButton textView = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362125, rootView);;
      if (textView == null) {
        break missingId;
      }

      id = 2131362138;
      TypeFaceButton textView2 = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362138, rootView);;
      if (textView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LibLayoutBottomBtn2Binding((LinearLayout) rootView, textView,
          textView2);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
