/*
 * Inflates a ConstraintLayout-rooted item layout and confirms it holds three children, with ids
 * imgIconSelector, space and tvTitleSelector, typed as ImageView, Space and TypeFaceTextView. The
 * children are only checked, not stored; the returned binding holds just the root. inflate with no
 * parent delegates to the three-argument inflate, which hands the new view to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class MenuItemCleanOrganizeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public MenuItemCleanOrganizeBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemCleanOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemCleanOrganizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732867), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemCleanOrganizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException even when all three children are present.
      ConstraintLayout _rootView = (ConstraintLayout) rootView;
      id = R.id.imgIconSelector;
      ImageView imgIconSelector = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (imgIconSelector == null) {
        break missingId;
      }

      // The lookup casts to androidx.legacy.widget.Space, so a layout using a different Space
      // class fails on this cast rather than on the null check.
      id = R.id.space;
      Space space = (Space) AppUtils.findChildViewById(id, rootView);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvTitleSelector;
      TypeFaceTextView tvTitleSelector = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (tvTitleSelector == null) {
        break missingId;
      }

      return new MenuItemCleanOrganizeBinding(_rootView);
    }
    // Reached only by a break; id still holds the last id looked up, which is the missing one, and
    // getResourceName turns it into the package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
