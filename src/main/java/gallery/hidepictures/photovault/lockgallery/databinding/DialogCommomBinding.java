/*
 * Binds a general dialog layout. bind requires five children, two TypeFaceButtons, a LinearLayout
 * and two TypeFaceTextViews, but the binding holds only the RelativeLayout root. inflate loads the
 * layout id from NPFog.d, can attach the root to a parent, then calls bind. A missing child causes
 * a NullPointerException naming its resource. Callers reach the children by looking them up from
 * getRoot().
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogCommomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Takes only the root, so a binding built this way skips the child checks that bind performs.
   */
  public DialogCommomBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root for bind. parent only supplies layout params, and attaching
    // is done by the explicit add below.
    View root = inflater.inflate(NPFog.d(2124732567), parent, false);
    // Needs a non-null parent. The root is added before bind, so it stays attached if a lookup
    // then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The first of the five lookups to return null breaks out with its id set. For example, if
    // 2131364429 is absent, the message names that resource.
    missingId: {
      id = 2131362133;
      TypeFaceButton button2 = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362133, rootView);
      if (button2 == null) {
        break missingId;
      }

      id = 2131362145;
      TypeFaceButton button1 = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362145, rootView);
      if (button1 == null) {
        break missingId;
      }

      id = 2131363151;
      LinearLayout linearLayoutVideoThumb = (LinearLayout) AppUtils.findViewByIdRecursive(2131363151, rootView);
      if (linearLayoutVideoThumb == null) {
        break missingId;
      }

      // The root cast sits midway, after three lookups. A non-RelativeLayout root fails only when
      // those three views are present.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      id = 2131364323;
      TypeFaceTextView titleView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364323, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = 2131364429;
      TypeFaceTextView tvContent = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364429, rootView);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogCommomBinding(rootView2);
    }
    // Resources.NotFoundException from getResourceName takes the place of this message when the id
    // has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
