/*
 * Binds a layout of seven required child views under a ConstraintLayout root and keeps the root
 * and the FrameLayout found first. bind walks the ids in a fixed order, stops at the first one not
 * found and reports it by resource name through a NullPointerException. inflate builds the view
 * tree from a layout resource and always finishes by calling bind on its root, so both entry
 * points run the same checks.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.internal.FlowLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ActivityFeedbackResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout resultContainer;

  /**
   * Both arguments are stored as given; bind is the only place where they are known to be
   * non-null.
   */
  public ActivityFeedbackResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout resultContainer) {
    this.rootView = rootView;
    this.resultContainer = resultContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackResultBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      id = 2131362647;
      // A null result from the helper is taken as missing; the cast assumes that a view found
      // under this id is a FrameLayout.
      FrameLayout resultContainer = (FrameLayout) AppUtils.findChildViewById(id, rootView);
      if (resultContainer == null) {
        break missingId;
      }

      id = 2131362649;
      FlowLayout resultFlow = (FlowLayout) AppUtils.findChildViewById(id, rootView);
      if (resultFlow == null) {
        break missingId;
      }

      id = 2131362987;
      TypeFaceTextView tvDone = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (tvDone == null) {
        break missingId;
      }

      id = 2131363198;
      LinearLayout llContainer = (LinearLayout) AppUtils.findChildViewById(id, rootView);
      if (llContainer == null) {
        break missingId;
      }

      id = 2131363762;
      ScrollView scrollTop = (ScrollView) AppUtils.findChildViewById(id, rootView);
      if (scrollTop == null) {
        break missingId;
      }

      id = 2131363953;
      ImageView toolbarFeedbackResult = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (toolbarFeedbackResult == null) {
        break missingId;
      }

      id = 2131364398;
      TypeFaceTextView tvFbResultToolbarTitle = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (tvFbResultToolbarTitle == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded, so a root of another type
      // fails with ClassCastException rather than with a missing-view message.
      return new ActivityFeedbackResultBinding((ConstraintLayout) rootView, resultContainer);
    }
    // getResourceName turns the saved id into its package:type/entry name for the message; an id
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityFeedbackResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached binding: with no parent the inflated root gets no layout parameters from a
    // container and is added nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; when
    // attachToParent is true the root is added to parent afterwards.
    View root = inflater.inflate(NPFog.d(2124732464), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
