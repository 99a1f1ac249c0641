/*
 * Binds the guide screen layout: it inflates the layout and checks nine required views under a
 * RelativeLayout root, in order. It then builds a binding that keeps eight of those views plus the
 * root. Callers use inflate or call bind on an existing view. A missing or mistyped view stops
 * binding with an exception, so a returned object has each field filled from the layout.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import gallery.hidepictures.photovault.lockgallery.R;
import np.NPFog;

public final class ActivityGuideOpenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  /** Step one of the guide, hidden when the Next button moves on to step two. */
  @NonNull
  public final LinearLayout layoutStepOne;

  /** Step two of the guide, shown by the Next button. */
  @NonNull
  public final RelativeLayout layoutStepTwo;

  @NonNull
  public final TypeFaceTextView messageText;

  @NonNull
  public final TypeFaceTextView negativeButton;

  @NonNull
  public final TypeFaceTextView positiveButton;

  @NonNull
  public final TypeFaceTextView titleText;

  /** The step number ("1", then "2") beside the title. */
  @NonNull
  public final TypeFaceTextView tvStep;

  /**
   * bind verifies each view before calling this constructor. Direct callers must supply the views
   * themselves.
   */
  public ActivityGuideOpenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull LinearLayout layoutStepOne,
      @NonNull RelativeLayout layoutStepTwo,
      @NonNull TypeFaceTextView messageText, @NonNull TypeFaceTextView negativeButton,
      @NonNull TypeFaceTextView positiveButton, @NonNull TypeFaceTextView titleText,
      @NonNull TypeFaceTextView tvStep) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layoutStepOne = layoutStepOne;
    this.layoutStepTwo = layoutStepTwo;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets parent shape the layout params. The addView afterwards needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(NPFog.d(2124732465), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideOpenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. When
    // several views are missing, the order of checks decides which id is reported.
    missingId: {
      id = 2131362974;
      ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363167;
      LinearLayout layoutStepOne = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (layoutStepOne == null) {
        break missingId;
      }

      id = 2131363168;
      RelativeLayout layoutStepTwo = (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (layoutStepTwo == null) {
        break missingId;
      }

      // This RelativeLayout is only required to exist. It is not kept as a field and is not passed
      // to the constructor.
      id = 2131363353;
      if ((RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView) == null) {
        break missingId;
      }

      id = 2131364307;
      TypeFaceTextView messageText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageText == null) {
        break missingId;
      }

      id = 2131364370;
      TypeFaceTextView negativeButton = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (negativeButton == null) {
        break missingId;
      }

      id = 2131364420;
      TypeFaceTextView positiveButton = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (positiveButton == null) {
        break missingId;
      }

      id = 2131364429;
      TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // tvStep's id comes from the R class rather than a literal, but its lookup and failure path
      // are the same as the others.
      id = R.id.tvStep;
      TypeFaceTextView tvStep = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvStep == null) {
        break missingId;
      }

      // This root cast requires the inflated layout's top view to be a RelativeLayout.
      return new ActivityGuideOpenBinding((RelativeLayout) rootView, imageView, layoutStepOne,
          layoutStepTwo, messageText, negativeButton, positiveButton, titleText, tvStep);
    }
    // Example: if every view through titleText is found but tvStep is not, id still equals
    // R.id.tvStep. The message then carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
