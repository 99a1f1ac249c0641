/*
 * Binds a layout whose root is a ConstraintLayout, checking that seven child views are present and
 * keeping four of them. inflate creates the tree and passes it to bind. bind stops at the first
 * missing child and throws an exception that names it. The three bubble views must exist for
 * binding to succeed but are not stored, while viewId1 to viewId4 become firstView to fourthView
 * in that order.
 */
package com.lanbetec.photoeditor.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbetec.photoeditor.R;

import np.NPFog;

public final class CirclePopLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under viewId1; secondView, thirdView and fourthView hold viewId2, viewId3
   * and viewId4.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View fourthView;

  public CirclePopLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView,
      @NonNull View secondView, @NonNull View thirdView, @NonNull View fourthView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CirclePopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CirclePopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the layout params come from the parent;
    // passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732543), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CirclePopLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id before the lookup, so a break out of this block reports the id that
    // was missing. Lookups run in this order and stop at the first miss.
    missingId: {
      id = R.id.bubbleBgCl;
      ConstraintLayout bubbleBgCl = (ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.bubbleBgCl, rootView);
      if (bubbleBgCl == null) {
        break missingId;
      }

      id = R.id.bubbleConTv;
      TextView bubbleConTv = (TextView) AppUtils.findViewByIdRecursive(R.id.bubbleConTv, rootView);
      if (bubbleConTv == null) {
        break missingId;
      }

      id = R.id.bubbleTitleTv;
      TextView bubbleTitleTv = (TextView) AppUtils.findViewByIdRecursive(R.id.bubbleTitleTv, rootView);
      if (bubbleTitleTv == null) {
        break missingId;
      }

      id = R.id.viewId1;
      View viewId1 = AppUtils.findViewByIdRecursive(R.id.viewId1, rootView);
      if (viewId1 == null) {
        break missingId;
      }

      id = R.id.viewId2;
      View viewId2 = AppUtils.findViewByIdRecursive(R.id.viewId2, rootView);
      if (viewId2 == null) {
        break missingId;
      }

      id = R.id.viewId3;
      View viewId3 = AppUtils.findViewByIdRecursive(R.id.viewId3, rootView);
      if (viewId3 == null) {
        break missingId;
      }

      id = R.id.viewId4;
      View viewId4 = AppUtils.findViewByIdRecursive(R.id.viewId4, rootView);
      if (viewId4 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the given view is not a ConstraintLayout.
      return new CirclePopLayoutBinding((ConstraintLayout) rootView, viewId1, viewId2, viewId3,
          viewId4);
    }
    // getResourceName turns the recorded id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
