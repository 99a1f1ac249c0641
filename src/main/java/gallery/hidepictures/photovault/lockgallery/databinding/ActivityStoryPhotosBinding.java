/*
 * Binds the story photos screen. inflate builds the view tree, and bind checks eight children in
 * order, keeping actionButton, containerView, toolbar and emptyView with the root RelativeLayout.
 * fragmentContainer, ivCross, layoutEmpty and memoryLoading must exist but are not stored. The
 * view found under layoutEmpty is also passed through LayoutEmptyOrganizeBinding.bind. The first
 * absent child ends the checks with a NullPointerException that carries its resource name.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.zl.views.LoadingView;

import np.NPFog;

public final class ActivityStoryPhotosBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final Button actionButton;

  public final FragmentContainerView containerView;

  public final View emptyView;

  public final Toolbar toolbar;

  /**
   * toolbar comes before emptyView in the parameters, the reverse of their field order.
   */
  public ActivityStoryPhotosBinding(RelativeLayout rootView,
      Button actionButton, FragmentContainerView containerView,
      Toolbar toolbar, View emptyView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.containerView = containerView;
    this.emptyView = emptyView;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityStoryPhotosBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStoryPhotosBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches through addView only if attachToParent is true. In that
    // case a null parent throws NullPointerException.
    View root = inflater.inflate(NPFog.d(2124732510), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStoryPhotosBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = (Button) AppUtils.findViewByIdRecursive(id, rootView);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.containerView;
      FragmentContainerView containerView =
          (FragmentContainerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      // This is a second FragmentContainerView, looked up under its own id apart from
      // containerView. Only its presence is checked.
      FragmentContainerView fragmentContainer =
          (FragmentContainerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      View layoutEmpty = AppUtils.findViewByIdRecursive(id, rootView);
      if (layoutEmpty == null) {
        break missingId;
      }

      // The returned binding is discarded. Any exception it throws leaves this bind before
      // memoryLoading and the later children are checked.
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

      id = R.id.view_empty;
      // There is no cast, so any view type under view_empty is accepted as emptyView.
      View emptyView = AppUtils.findViewByIdRecursive(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      // The root is cast only after all eight checks pass, so a non-RelativeLayout root throws
      // ClassCastException here.
      return new ActivityStoryPhotosBinding((RelativeLayout) rootView, actionButton, containerView,
          toolbar, emptyView);
    }
    // id still holds the last id assigned. If view_empty is missing, for example, the message
    // names R.id.view_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
