/*
 * Typed access to the video list screen: inflate builds and optionally attaches the tree, and bind
 * checks five ids under the root in order, throwing with the first missing one's name. The binding
 * keeps the ad container, swipe refresh layout, toolbar and no-image text; fcvMain is required but
 * gets no field. A binding returned by bind has all four of these non-null.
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
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.ss.views.SwipeRefreshLayoutAdvance;

import np.NPFog;

@SuppressWarnings("all")
public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A LinearLayout found under its id; bind fails if the view is absent.
   */
  @NonNull
  public final LinearLayout adView;

  /**
   * Cast to the project's SwipeRefreshLayoutAdvance, so a view of another class under this id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final SwipeRefreshLayoutAdvance swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TypeFaceTextView txtNoImage;

  public ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adView,
      @NonNull SwipeRefreshLayoutAdvance swipeRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TypeFaceTextView txtNoImage) {
    this.rootView = rootView;
    this.adView = adView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.txtNoImage = txtNoImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; a true flag then calls addView on it, so it must be
    // non-null.
    View root = inflater.inflate(NPFog.d(2124732507), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Labeled block: a null lookup breaks out to the throw with id holding that lookup's value.
    missingId: {
      id = 2131361878;
      LinearLayout adView = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (adView == null) {
        break missingId;
      }

      id = 2131362435;
      SwipeRefreshLayoutAdvance swipeRefreshLayout = (SwipeRefreshLayoutAdvance) AppUtils.findViewByIdRecursive(id, rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = 2131362631;
      // This id must be present for bind to succeed even though no field stores the view.
      FragmentContainerView fcvMain = (FragmentContainerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (fcvMain == null) {
        break missingId;
      }

      id = 2131364137;
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364413;
      TypeFaceTextView txtNoImage = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (txtNoImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once all lookups passed.
      return new ActivityVideoBinding((RelativeLayout) rootView, adView, swipeRefreshLayout,
          toolbar, txtNoImage);
    }
    // The missing view's resource name goes into the message; an unknown id makes Resources throw
    // NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
