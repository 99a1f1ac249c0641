/*
 * Binds a layout whose root view is itself a LottieAnimationView, so there is no child lookup.
 * bind only checks for null and casts the root, and inflate builds the view and delegates to bind.
 */
package com.lanbetec.photoeditor.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import np.NPFog;

public final class ViewRetouchStarAnimBinding implements ViewBinding {
  @NonNull
  public final LottieAnimationView rootView;

  public ViewRetouchStarAnimBinding(@NonNull LottieAnimationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRetouchStarAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRetouchStarAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. It is added to only when attachToParent is
    // true, which then requires it to be non-null.
    View root = inflater.inflate(NPFog.d(2124732997), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRetouchStarAnimBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    LottieAnimationView animationView = (LottieAnimationView) rootView;

    return new ViewRetouchStarAnimBinding(animationView);
  }
}
