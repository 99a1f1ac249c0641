/*
 * Binds the launch layout: a ConstraintLayout root with a guideline and two Lottie animation
 * views. bind requires all three children and throws a NullPointerException that names the first
 * one missing; inflate builds the layout and passes its root to bind. The constructor stores each
 * of the three views twice, under a second name, so each pair of fields refers to one object.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import np.NPFog;

public final class ActivityMainLaunchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView imgLoading;

  @NonNull
  public final LottieAnimationView logoAnim;

  /** The root under the name the splash reads. */
  @NonNull
  public final ConstraintLayout rootLayout;

  /** The logo animation under the name the splash reads. */
  @NonNull
  public final LottieAnimationView launchAnimation;

  /** The loading animation under the name the splash reads. */
  @NonNull
  public final LottieAnimationView splashAnimation;

  /**
   * Only three arguments are taken; the three alias fields are filled from them, not from separate
   * lookups.
   */
  public ActivityMainLaunchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView imgLoading, @NonNull LottieAnimationView logoAnim) {
    this.rootView = rootView;
    this.imgLoading = imgLoading;
    this.logoAnim = logoAnim;
    // rootLayout is rootView, launchAnimation is logoAnim and splashAnimation is imgLoading, so
    // starting or cancelling an animation through either name acts on the same view.
    this.rootLayout = rootView;
    this.launchAnimation = logoAnim;
    this.splashAnimation = imgLoading;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainLaunchBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      id = 2131362722;
      // The guideline must exist for bind to succeed, though no field keeps it.
      Guideline guide = (Guideline) AppUtils.findChildViewById(id, rootView);
      if (guide == null) {
        break missingId;
      }

      id = 2131363217;
      LottieAnimationView imgLoading = (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (imgLoading == null) {
        break missingId;
      }

      id = 2131363534;
      LottieAnimationView logoAnim = (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
      if (logoAnim == null) {
        break missingId;
      }

      // imgLoading comes before logoAnim; swapping these two LottieAnimationView arguments would
      // compile but swap both the fields and their aliases.
      return new ActivityMainLaunchBinding((ConstraintLayout) rootView, imgLoading, logoAnim);
    }
    // getResourceName gives the package:type/entry name of the id that failed, and that name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMainLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a binding with no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; it is added to parent
    // only when attachToParent is true, before bind runs.
    View root = inflater.inflate(NPFog.d(2124732462), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
