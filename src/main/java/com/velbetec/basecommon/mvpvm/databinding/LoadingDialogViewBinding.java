/*
 * View binding for the loading dialog layout: inflate builds the layout and hands it to bind,
 * which checks that five required child views exist before wrapping the root. Only the root
 * LinearLayout is kept; the children are checked but not stored, so callers must look them up
 * themselves.
 */
package com.velbetec.basecommon.mvpvm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LoadingDialogViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LoadingDialogViewBinding(final LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return this.rootView;
  }

  public static LoadingDialogViewBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoadingDialogViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand, so root is the layout's own
    // top view rather than the parent, and bind needs that view. When attachToParent is true,
    // parent must not be null.
    final var root = inflater.inflate(
        R.layout.loading_dialog_view, parent, false
    );
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingDialogViewBinding bind(final View rootView) {
    // Throws ClassCastException if the layout root is not a LinearLayout.
    final var layout = (LinearLayout) rootView;
    final var rootId = R.id.lcv_circleload;
    // Each check searches the root's descendants. The first missing ID ends the method with a
    // NullPointerException naming that resource, so the order of the checks decides which ID is
    // reported.
    if (ViewBindings.findChildViewById(rootView, rootId) == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(rootId)
      );
    }
    final var rootId1 = R.id.loading_text;
    if (ViewBindings.findChildViewById(rootView, rootId1) == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(rootId1)
      );
    }
    final var rootId2 = R.id.lv_circularring;
    if (ViewBindings.findChildViewById(rootView, rootId2) == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(rootId2)
      );
    }
    final var rootId3 = R.id.rdv_right;
    if (ViewBindings.findChildViewById(rootView, rootId3) == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(rootId3)
      );
    }
    final var rootId4 = R.id.wv_wrong;
    if (ViewBindings.findChildViewById(rootView, rootId4) == null) {
      throw new NullPointerException(
          "Missing required view with ID: " + rootView.getResources().getResourceName(rootId4)
      );
    }
    return new LoadingDialogViewBinding(layout);
  }
}
