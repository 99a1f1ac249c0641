/*
 * Binds the story manager screen. inflate builds the tree, and bind checks seven children in
 * order, keeping three of them with the root RelativeLayout. Between the layoutEmpty and
 * memoryLoading checks, it runs LayoutEmptyOrganizeBinding.bind on the view found under
 * layoutEmpty and discards the result. A missing child ends the sequence with a
 * NullPointerException that names its resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.zl.views.LoadingView;

import np.NPFog;

public final class ActivityStoryManagerBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final ImageView iconImage;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * titleText comes before iconImage in the parameter list, though the fields are assigned in
   * another order.
   */
  public ActivityStoryManagerBinding(RelativeLayout rootView,
      TextView titleText, ImageView iconImage, Toolbar toolbar) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityStoryManagerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStoryManagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches through addView only on request. A null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(NPFog.d(2124732508), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStoryManagerBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.actionButton;
      // The titleText field is filled from the view found under actionButton, cast to TextView. A
      // Button there passes the cast because Button extends TextView.
      TextView appBarTitle = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (appBarTitle == null) {
        break missingId;
      }

      id = R.id.containerView;
      FragmentContainerView containerView =
          (FragmentContainerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.ivCross;
      // ivCross is required here, as are containerView and memoryLoading, but none of the three is
      // kept.
      ImageView ivCross = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      View layoutEmpty = AppUtils.findViewByIdRecursive(id, rootView);
      if (layoutEmpty == null) {
        break missingId;
      }

      // The returned binding is dropped. Any exception it throws propagates out of this bind
      // before memoryLoading is checked.
      LayoutEmptyOrganizeBinding.bind(layoutEmpty);

      id = R.id.memoryLoading;
      LoadingView memoryLoading = (LoadingView) AppUtils.findViewByIdRecursive(id, rootView);
      if (memoryLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityStoryManagerBinding((RelativeLayout) rootView, appBarTitle, iconImage,
          toolbar);
    }
    // The message carries the full resource name of the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
