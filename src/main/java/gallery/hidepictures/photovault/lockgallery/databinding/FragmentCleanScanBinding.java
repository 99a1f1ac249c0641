/*
 * Wraps a view tree, inflated from the layout resource that NPFog.d resolves, in a typed holder
 * that exposes its root ConstraintLayout, two frames, a toolbar and a title text view. Both
 * inflate overloads end in bind, and bind can also be called directly on a tree inflated
 * elsewhere. bind looks up each required child in a fixed order and fails fast with the resource
 * name of the first one it cannot find, so a returned binding always has non-null fields.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class FragmentCleanScanBinding implements ViewBinding {

  /**
   * getRoot returns this view; bind casts the view it is given to ConstraintLayout, so a layout
   * with any other root type throws ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final FrameLayout topFrame;

  public final FrameLayout bottomFrame;

  public final Toolbar toolbar;

  public final TypeFaceTextView titleText;

  public FragmentCleanScanBinding(ConstraintLayout rootView,
      FrameLayout topFrame, FrameLayout bottomFrame,
      Toolbar toolbar, TypeFaceTextView titleText) {
    this.rootView = rootView;
    this.topFrame = topFrame;
    this.bottomFrame = bottomFrame;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentCleanScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCleanScanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the inflated root itself
    // rather than the parent, while a non-null parent still supplies layout params; attaching is
    // then done by hand below.
    View root = inflater.inflate(NPFog.d(2124732691), parent, false);
    // A true flag needs a non-null parent, because addView is called on it; the one-argument
    // inflate passes null with false, so it never gets here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentCleanScanBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores its ID in id before the lookup, so a break leaves id naming the view that
      // was absent.
      id = 2131362637;
      FrameLayout topFrame = (FrameLayout) AppUtils.findViewByIdRecursive(2131362637, rootView);
      if (topFrame == null) {
        break missingId;
      }

      id = 2131362639;
      FrameLayout bottomFrame = (FrameLayout) AppUtils.findViewByIdRecursive(2131362639, rootView);
      if (bottomFrame == null) {
        break missingId;
      }

      id = 2131362952;
      LottieAnimationView animationView = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131362952, rootView);
      if (animationView == null) {
        break missingId;
      }

      id = 2131363474;
      TypeFaceTextView scanTitle = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131363474, rootView);
      if (scanTitle == null) {
        break missingId;
      }

      id = 2131363536;
      LinearLayout scanCircle = (LinearLayout) AppUtils.findViewByIdRecursive(2131363536, rootView);
      if (scanCircle == null) {
        break missingId;
      }

      id = 2131364137;
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(2131364137, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364227;
      TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364227, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = 2131364274;
      TypeFaceTextView titleText1 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364274, rootView);
      if (titleText1 == null) {
        break missingId;
      }

      id = 2131364278;
      TypeFaceTextView titleText2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364278, rootView);
      if (titleText2 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null.
      return new FragmentCleanScanBinding((ConstraintLayout) rootView, topFrame, bottomFrame,
          toolbar, titleText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // an ID unknown to the resources raises Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
