/*
 * Binds a ConstraintLayout layout that holds a button, a guideline, several images and texts, and
 * keeps four views: the root, the button, one image and a close image. bind checks seven children
 * in turn and reports the first missing one by name through a NullPointerException. The last of
 * these ids comes from the generated R class rather than a literal number. inflate creates the
 * tree from a layout resource and passes its root to bind, attaching it to a parent only when
 * asked.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import gallery.hidepictures.photovault.lockgallery.R;

import app.utils.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ActivityGuideOpenPermissionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TypeFaceButton permissionButton;

  @NonNull
  public final ImageView guideImage;

  /**
   * Found under R.id.btn_close, the last child bind checks before the binding is built.
   */
  public final ImageView btnClose;

  /**
   * Assigns each argument to its field; the order of the assignments has no effect, since each
   * field is set once.
   */
  public ActivityGuideOpenPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFaceButton permissionButton, @NonNull ImageView guideImage, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.permissionButton = permissionButton;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideOpenPermissionBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      id = 2131362122;
      // Kept as permissionButton; the cast assumes this id names a TypeFaceButton in the layout.
      TypeFaceButton button = (TypeFaceButton) AppUtils.findChildViewById(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = 2131362720;
      Guideline guide = (Guideline) AppUtils.findChildViewById(id, rootView);
      if (guide == null) {
        break missingId;
      }

      id = 2131362974;
      // Kept as guideImage; the ImageView checked after it must also exist, though no field keeps
      // it.
      ImageView ivGuide = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (ivGuide == null) {
        break missingId;
      }

      id = 2131362991;
      ImageView ivProtect = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (ivProtect == null) {
        break missingId;
      }

      id = 2131364354;
      TypeFaceTextView tvAccessMediaPermissionMessage = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (tvAccessMediaPermissionMessage == null) {
        break missingId;
      }

      id = 2131364356;
      TypeFaceTextView tvAccessMediaPermissionPermissionMessage = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (tvAccessMediaPermissionPermissionMessage == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from the R class, so it follows the resource
      // table this file was compiled against.
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (btnClose == null) {
        break missingId;
      }

      // Argument order matters: button, ivGuide and btnClose fill permissionButton, guideImage and
      // btnClose, and the two ImageViews could be swapped without a compile error.
      return new ActivityGuideOpenPermissionBinding((ConstraintLayout) rootView, button, ivGuide, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityGuideOpenPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideOpenPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; with attachToParent true it is added to parent, and then
    // bind searches only under the inflated root.
    View root = inflater.inflate(NPFog.d(2124732466), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
