/*
 * Binds a ConstraintLayout-rooted layout into a holder that exposes two images, two linear
 * layouts, a RecyclerView, two CustomGradientKt views and three text views. Both inflate overloads
 * inflate the layout detached, optionally add it to the parent, and then call bind. bind resolves
 * thirteen children in a fixed order and stops at the first one it cannot find, throwing with that
 * ID's resource name. On success it hands a subset of them to the constructor in a set order.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt;

import np.NPFog;

public final class FragmentEffectBinding implements ViewBinding {

  /**
   * bind casts the view it receives to ConstraintLayout, so the layout's root must be of that
   * type.
   */
  public final ConstraintLayout rootView;

  /**
   * firstImage and secondImage share a type, so they differ only by constructor argument order.
   */
  public final ImageView firstImage;

  public final ImageView secondImage;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final RecyclerView recyclerView;

  /**
   * The two gradient fields likewise share a type and are told apart only by argument order.
   */
  public final CustomGradientKt firstGradient;

  public final CustomGradientKt secondGradient;

  /**
   * titleText, subtitleText and actionText are all plain TextViews, so their roles come only from
   * the order bind passes them.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView actionText;

  public FragmentEffectBinding(ConstraintLayout rootView,
      ImageView firstImage, ImageView secondImage,
      LinearLayout firstLayout, LinearLayout secondLayout,
      RecyclerView recyclerView, CustomGradientKt firstGradient,
      CustomGradientKt secondGradient, TextView titleText,
      TextView subtitleText, TextView actionText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.recyclerView = recyclerView;
    this.firstGradient = firstGradient;
    this.secondGradient = secondGradient;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentEffectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEffectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root; parent only lends layout
    // params.
    View root = inflater.inflate(NPFog.d(2124732683), parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEffectBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Storing id before each lookup lets a break carry the ID of the view that was just missing.
      id = 2131362890;
      ImageView firstImage = (ImageView) AppUtils.findViewByIdRecursive(2131362890, rootView);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362928;
      ImageView secondImage = (ImageView) AppUtils.findViewByIdRecursive(2131362928, rootView);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363120;
      LinearLayout bottomLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363120, rootView);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131363125;
      LinearLayout firstLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363125, rootView);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363127;
      LinearLayout secondLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363127, rootView);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363730;
      RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(2131363730, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363784;
      // The cast makes the found view's class matter: a view with this ID that is not a
      // CustomGradientKt throws ClassCastException instead of breaking out.
      CustomGradientKt firstGradient = (CustomGradientKt) AppUtils.findViewByIdRecursive(2131363784, rootView);
      if (firstGradient == null) {
        break missingId;
      }

      id = 2131363786;
      CustomGradientKt secondGradient = (CustomGradientKt) AppUtils.findViewByIdRecursive(2131363786, rootView);
      if (secondGradient == null) {
        break missingId;
      }

      id = 2131363873;
      // The cast targets androidx.legacy.widget.Space, so a platform android.widget.Space under
      // this ID would throw ClassCastException.
      Space space = (Space) AppUtils.findViewByIdRecursive(2131363873, rootView);
      if (space == null) {
        break missingId;
      }

      id = 2131364191;
      TextView titleText = (TextView) AppUtils.findViewByIdRecursive(2131364191, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364224;
      TextView titleText1 = (TextView) AppUtils.findViewByIdRecursive(2131364224, rootView);
      if (titleText1 == null) {
        break missingId;
      }

      id = 2131364243;
      TextView subtitleText = (TextView) AppUtils.findViewByIdRecursive(2131364243, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364244;
      TextView actionText = (TextView) AppUtils.findViewByIdRecursive(2131364244, rootView);
      if (actionText == null) {
        break missingId;
      }

      // Argument order must match the constructor; the paired images, layouts and gradients, and
      // the three TextViews, would all compile if swapped and silently bind the wrong views.
      return new FragmentEffectBinding((ConstraintLayout) rootView, firstImage, secondImage,
          firstLayout, secondLayout, recyclerView, firstGradient, secondGradient, titleText,
          subtitleText, actionText);
    }
    // Turns the last stored ID into its resource name for the exception; an ID the resources
    // cannot resolve throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
