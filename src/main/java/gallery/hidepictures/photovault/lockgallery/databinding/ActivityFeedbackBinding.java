/*
 * Binds the views of one layout. bind checks that seven child views are present under a root view,
 * then wraps the root and one of those children. inflate creates the root from a layout resource
 * and hands it to bind. A missing child ends binding with a NullPointerException that names that
 * child's resource, so a caller gets either a complete binding or none. The root must be a
 * ConstraintLayout, because bind casts it.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.FeedbackView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import np.NPFog;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View contentView;

  public ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it still holds the id that failed
      // and the code after the block can name it.
      id = 2131362603;
      FeedbackView feedbackView = (FeedbackView) AppUtils.findChildViewById(id, rootView);
      if (feedbackView == null) {
        break missingId;
      }

      id = 2131362713;
      Group groupFeedback = (Group) AppUtils.findChildViewById(id, rootView);
      if (groupFeedback == null) {
        break missingId;
      }

      id = 2131362993;
      AppCompatImageView ivFeedbackCheck = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
      if (ivFeedbackCheck == null) {
        break missingId;
      }

      id = 2131363194;
      LinearLayout layoutContent = (LinearLayout) AppUtils.findChildViewById(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      id = 2131363195;
      ConstraintLayout layoutRoot = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
      if (layoutRoot == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs
      // before the last two lookups, so a wrong root type is reported before those two children
      // are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131363953;
      AppCompatImageView toolbarFeedback = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
      if (toolbarFeedback == null) {
        break missingId;
      }

      id = 2131364530;
      View viewToolbar = AppUtils.findChildViewById(id, rootView);
      if (viewToolbar == null) {
        break missingId;
      }

      // Only the root and the last child reach the constructor; the other five lookups decide only
      // whether binding succeeds.
      return new ActivityFeedbackBinding(rootLayout, viewToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root; a parent, when given,
    // only supplies its layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(NPFog.d(2124732471), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
