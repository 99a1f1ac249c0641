/*
 * Gives typed access to the story sort screen's views: inflate builds the tree and passes its root
 * to bind, which requires eight ids under the root and throws on the first one absent. Three of
 * the checked views, ivEdit, includeEmptyView and loadingView, must exist but get no field; the
 * binding exposes the save button, drag-sort list, back button, recycler list and toolbar.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.zl.views.DragSortStoryView;
import gallery.hidepictures.photovault.lockgallery.zl.views.LoadingView;

import np.NPFog;

@SuppressWarnings("all")
public final class ActivityStorySortBinding implements ViewBinding {
  /**
   * The tree's root, cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView buttonSave;

  @NonNull
  public final DragSortStoryView dssList;

  @NonNull
  public final ImageView imageButtonBack;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references as given; bind calls it only after all eight lookups passed.
   */
  public ActivityStorySortBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonSave,
      @NonNull DragSortStoryView dssList, @NonNull ImageView imageButtonBack,
      @NonNull RecyclerView list, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonSave = buttonSave;
    this.dssList = dssList;
    this.imageButtonBack = imageButtonBack;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStorySortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStorySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to the flag below, which then needs a
    // non-null parent.
    View root = inflater.inflate(NPFog.d(2124732504), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStorySortBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Labeled block: a null lookup breaks out to the throw, and id then holds the id of that
    // lookup.
    missingId: {
      id = 2131362082;
      TextView buttonSave = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (buttonSave == null) {
        break missingId;
      }

      id = 2131362449;
      DragSortStoryView dssList = (DragSortStoryView) AppUtils.findViewByIdRecursive(id, rootView);
      if (dssList == null) {
        break missingId;
      }

      id = 2131362760;
      ImageView imageButtonBack = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (imageButtonBack == null) {
        break missingId;
      }

      id = 2131362891;
      // Required for bind to succeed even though no field keeps this view.
      ImageView ivEdit = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivEdit == null) {
        break missingId;
      }

      id = 2131363038;
      View includeEmptyView = AppUtils.findViewByIdRecursive(id, rootView);
      if (includeEmptyView == null) {
        break missingId;
      }
      // The included subtree is bound in place; anything that call throws leaves this method ahead
      // of the missing-id message.
      LayoutEmptyOrganizeBinding.bind(includeEmptyView);

      id = 2131363210;
      LoadingView loadingView = (LoadingView) AppUtils.findViewByIdRecursive(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131363624;
      RecyclerView list = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (list == null) {
        break missingId;
      }

      id = 2131364137;
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root happens after all lookups, so a wrong root type raises
      // ClassCastException, not the missing-id error.
      return new ActivityStorySortBinding((RelativeLayout) rootView, buttonSave, dssList,
          imageButtonBack, list, toolbar);
    }
    // Resolves the failing id to its resource name for the message; an unknown id makes Resources
    // throw NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
