/*
 * Binds a layout with a MyTextView, a TypeFaceTextView and a bottom_btn subtree in a
 * RelativeLayout root. bind casts the root, requires the three views in order, runs
 * LayoutBottomBtn2Binding.bind on the subtree, and returns a binding that holds only the root.
 * inflate builds the layout and calls bind.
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

public final class RecycleSureLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public RecycleSureLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecycleSureLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes before every lookup, so a wrong root type throws ClassCastException
      // before any missing view is reported.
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
      View bottomBtn = AppUtils.findViewByIdRecursive(R.id.bottom_btn, rootView);
      if (bottomBtn == null) {
        break missingId;
      }
      // The nested binding is created from the found subtree but not kept; only rootView is
      // stored.
      LayoutBottomBtn2Binding.bind(bottomBtn);

      return new RecycleSureLayoutBinding(rootView1);
    }
    // Example: with myTextView present and typeFaceTextView missing, id equals
    // R.id.typeFaceTextView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecycleSureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent.
   */
  @NonNull
  public static RecycleSureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732987), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
