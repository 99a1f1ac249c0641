/*
 * Wraps the top-control layout, whose root is a RelativeLayout, in a binding that exposes only
 * that root view. Both inflate overloads inflate the layout resource and end in bind; bind can
 * also be called on a view that is already inflated. Bind checks that five image-button children
 * are present before it wraps the root. If one is absent, it throws with the name of the first
 * missing id.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import gallery.hidepictures.photovault.lockgallery.R;

public final class LayoutTopControlBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutTopControlBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without attaching, so inflate returns the inflated root rather than the parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.layout_top_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopControlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      // The check order decides which id is reported: if as_delete and as_menu are both absent, id
      // still holds as_delete when the block is left.
      id = R.id.as_back;
      AppCompatImageButton asBack = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (asBack == null) {
        break missingId;
      }

      id = R.id.as_delete;
      AppCompatImageButton asDelete = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (asDelete == null) {
        break missingId;
      }

      id = R.id.as_menu;
      AppCompatImageButton asMenu = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (asMenu == null) {
        break missingId;
      }

      id = R.id.as_select_all;
      AppCompatImageButton asSelectAll = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (asSelectAll == null) {
        break missingId;
      }

      id = R.id.as_theme;
      AppCompatImageButton asTheme = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (asTheme == null) {
        break missingId;
      }

      // This cast runs only after all five buttons are found, and throws ClassCastException if the
      // root is not a RelativeLayout.
      RelativeLayout flTopControl = (RelativeLayout) rootView;

      return new LayoutTopControlBinding(flTopControl);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
