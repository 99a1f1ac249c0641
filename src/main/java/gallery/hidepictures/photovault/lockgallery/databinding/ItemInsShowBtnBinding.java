/*
 * Wraps an inflated row whose root is a LinearLayout and exposes only that root. Both inflate
 * overloads end in bind, so every instance returned by them has passed bind's checks. bind
 * requires a TypeFaceTextView and an AppCompatImageView somewhere under the root but keeps
 * neither.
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

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemInsShowBtnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ItemInsShowBtnBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsShowBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsShowBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // left to the next step; with attachToParent true the parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(NPFog.d(2124732744), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsShowBtnBinding bind(@NonNull View rootView) {
    // Checks each required child in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131362837;
      TypeFaceTextView tvShowMore = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362837, rootView);
      if (tvShowMore == null) {
        break missingId;
      }

      id = 2131362838;
      AppCompatImageView tvShowMoreIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362838, rootView);
      if (tvShowMoreIcon == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any other view class throws
      // ClassCastException here.
      return new ItemInsShowBtnBinding((LinearLayout) rootView);
    }
    // Reached only through a break, with id holding the first child that was absent; if the text
    // view is found but the icon is not, the message names the icon's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
