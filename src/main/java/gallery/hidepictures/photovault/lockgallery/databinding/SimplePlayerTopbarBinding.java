/*
 * Binds a player top bar whose root is a RelativeLayout and keeps nothing but that root. bind
 * checks five children in order, four image views and a text view, and fails at the first absent
 * one. The found views are thrown away, so anyone who needs them must fetch them from getRoot().
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import np.NPFog;

public final class SimplePlayerTopbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Stores the root as given, without checks.
   */
  public SimplePlayerTopbarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplePlayerTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePlayerTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches when asked, and then
    // needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732972), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplePlayerTopbarBinding bind(@NonNull View rootView) {
    // Every listed child is required; the first missing one is reported by its resource name.
    RelativeLayout rootLayout = (RelativeLayout) rootView;
    int id;
    // The root was cast before this block, so a root of the wrong type throws ClassCastException
    // before any child is looked up.
    missingId: {
      id = 2131362961;
      AppCompatImageView firstIcon =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131362998;
      AppCompatImageView secondIcon =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131363019;
      AppCompatImageView thirdIcon =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131363020;
      AppCompatTextView titleText = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363396;
      AppCompatImageView lastIcon =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (lastIcon == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null.
      return new SimplePlayerTopbarBinding(rootLayout);
    }
    // id still holds the failed lookup's id, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
