/*
 * Wraps a play list row whose root is a ConstraintLayout and holds nine views. bind checks eight
 * ids in ascending order and throws on the first absent one; the content field is the root itself.
 * The TypeFaceTextView imported here comes from a different package than the one used by the other
 * bindings in this package, so these three casts need that class. Both inflate overloads end in
 * bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.ga.editor.basecommon.widget.TypeFaceTextView;
import com.google.android.material.imageview.ShapeableImageView;

import np.NPFog;

public final class ItemPlayListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageView playIcon;

  /**
   * Holds the same object as rootView: bind casts the root a second time and passes it here.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TypeFaceTextView title;

  @NonNull
  public final TypeFaceTextView subtitle;

  @NonNull
  public final TypeFaceTextView duration;

  @NonNull
  public final View separator;

  @NonNull
  public final View background;

  public ItemPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cover, @NonNull LottieAnimationView animation,
      @NonNull ImageView playIcon, @NonNull ConstraintLayout content,
      @NonNull TypeFaceTextView title, @NonNull TypeFaceTextView subtitle,
      @NonNull TypeFaceTextView duration, @NonNull View separator, @NonNull View background) {
    this.rootView = rootView;
    this.cover = cover;
    this.animation = animation;
    this.playIcon = playIcon;
    this.content = content;
    this.title = title;
    this.subtitle = subtitle;
    this.duration = duration;
    this.separator = separator;
    this.background = background;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done below and
    // requires a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732742), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListBinding bind(@NonNull View rootView) {
    // Checks each required child in order; the id of the first missing one is reported.
    int id;
    missingId: {
      id = 2131362901;
      // Each cast in bind throws ClassCastException if the view found under that id has another
      // class, so the layout's view classes must match these types.
      ShapeableImageView cover = (ShapeableImageView) AppUtils.findViewByIdRecursive(2131362901, rootView);
      if (cover == null) {
        break missingId;
      }

      id = 2131362939;
      LottieAnimationView animation = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131362939, rootView);
      if (animation == null) {
        break missingId;
      }

      id = 2131362957;
      ImageView playIcon = (ImageView) AppUtils.findViewByIdRecursive(2131362957, rootView);
      if (playIcon == null) {
        break missingId;
      }

      // This cast comes between lookups, so a wrong root class is reported only after cover,
      // animation and playIcon have been found.
      ConstraintLayout constraintLayout2 = (ConstraintLayout) rootView;

      id = 2131364224;
      TypeFaceTextView title = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364224, rootView);
      if (title == null) {
        break missingId;
      }

      id = 2131364270;
      TypeFaceTextView subtitle = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364270, rootView);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131364276;
      TypeFaceTextView duration = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364276, rootView);
      if (duration == null) {
        break missingId;
      }

      id = 2131364511;
      // There is no cast, so any view class satisfies this id; the same id fills divider in
      // ItemListStoryBinding.
      View separator = AppUtils.findViewByIdRecursive(2131364511, rootView);
      if (separator == null) {
        break missingId;
      }

      id = 2131364512;
      View background = AppUtils.findViewByIdRecursive(2131364512, rootView);
      if (background == null) {
        break missingId;
      }

      // The first constructor argument and constraintLayout2 are both the cast root, so rootView
      // and content point at one view.
      return new ItemPlayListBinding((ConstraintLayout) rootView, cover, animation, playIcon,
          constraintLayout2, title, subtitle, duration, separator, background);
    }
    // id holds the last value assigned before the break; if title is found but subtitle is
    // missing, the message names the subtitle resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
