/*
 * Binds a dialog layout made of a MyTextView, a TypeFaceTextView and an included bottom-button
 * block. bind casts the root, looks up the two text views, then finds the bottom_btn subtree and
 * wraps it with LayoutBottomBtn2Binding.bind. The root and all three parts are kept as fields.
 * inflate feeds the newly inflated root to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class PrivateDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Nested binding for the bottom_btn subtree, built from the view found under that id.
   */
  @NonNull
  public final LayoutBottomBtn2Binding bottomBtnBinding;

  @NonNull
  public final MyTextView myTextView;

  @NonNull
  public final TypeFaceTextView typeFaceTextView;

  public PrivateDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBottomBtn2Binding bottomBtnBinding, @NonNull MyTextView myTextView,
      @NonNull TypeFaceTextView typeFaceTextView) {
    this.rootView = rootView;
    this.bottomBtnBinding = bottomBtnBinding;
    this.myTextView = myTextView;
    this.typeFaceTextView = typeFaceTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root cast comes first, so a wrong root type throws ClassCastException before any lookup.
   * After that, a missing view leaves id set to its resource id for the error message.
   */
  @NonNull
  public static PrivateDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.myTextView;
      MyTextView myTextView = (MyTextView) AppUtils.findViewByIdRecursive(R.id.myTextView, rootView);
      if (myTextView == null) {
        break missingId;
      }

      id = R.id.typeFaceTextView;
      TypeFaceTextView typeFaceTextView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.typeFaceTextView, rootView);
      if (typeFaceTextView == null) {
        break missingId;
      }

      id = R.id.bottom_btn;
      // Looked up as a plain View because its children are bound by the nested binding rather than
      // here.
      View bottomBtn = AppUtils.findViewByIdRecursive(R.id.bottom_btn, rootView);
      if (bottomBtn == null) {
        break missingId;
      }
      // Built only after bottom_btn is confirmed present; anything LayoutBottomBtn2Binding.bind
      // throws passes out of this method unchanged.
      LayoutBottomBtn2Binding bottomBtnBinding = LayoutBottomBtn2Binding.bind(bottomBtn);

      return new PrivateDialogLayoutBinding(rootView1, bottomBtnBinding,
          myTextView, typeFaceTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrivateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent.
   */
  @NonNull
  public static PrivateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732931), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
