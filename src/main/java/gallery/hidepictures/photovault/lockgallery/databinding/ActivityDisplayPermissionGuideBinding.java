/*
 * Binds the views of a permission guide screen: a back icon, a guide image, a content area and a
 * message line. inflate inflates the layout and passes its root to bind, which requires eight ids
 * and throws a NullPointerException naming the first missing one; four of those views are checked
 * for presence only and not kept.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ActivityDisplayPermissionGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView guideImage;

  @NonNull
  public final TypeFaceTextView messageText;

  /**
   * Takes guideImage before contentLayout, the reverse of the field order; backIcon and guideImage
   * share a type, so swapping them compiles without error.
   */
  public ActivityDisplayPermissionGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView guideImage,
      @NonNull ConstraintLayout contentLayout, @NonNull TypeFaceTextView messageText) {
    this.rootLayout = rootView;
    this.backIcon = backIcon;
    this.guideImage = guideImage;
    this.contentLayout = contentLayout;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityDisplayPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisplayPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(NPFog.d(2124732475), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is set before its lookup so a failure reports the right one; only the views passed to
   * the constructor are kept.
   */
  @NonNull
  public static ActivityDisplayPermissionGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361993;
      if ((TypeFaceTextView) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131361994;
      if ((LinearLayout) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131361995;
      AppCompatImageView backIcon = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131361996;
      if ((ConstraintLayout) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      // The root is cast after the first four ids are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131362974;
      AppCompatImageView guideImage = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
      if (guideImage == null) {
        break missingId;
      }

      id = 2131363492;
      if ((AppCompatImageView) AppUtils.findChildViewById(id, rootView) == null) {
        break missingId;
      }

      id = 2131363493;
      ConstraintLayout contentLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131364166;
      TypeFaceTextView messageText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (messageText == null) {
        break missingId;
      }

      return new ActivityDisplayPermissionGuideBinding(rootLayout, backIcon,
          guideImage, contentLayout, messageText);
    }
    // An id with no resource entry makes getResourceName throw Resources.NotFoundException instead
    // of producing this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
