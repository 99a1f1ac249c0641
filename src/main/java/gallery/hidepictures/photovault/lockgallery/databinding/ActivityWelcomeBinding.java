/*
 * Typed access to the welcome screen's views: inflate builds the tree, optionally attaches it, and
 * hands the root to bind. bind looks up nine ids under the root in order and throws with the name
 * of the first one absent; llButton and rvLayout must exist but get no field. Seven children are
 * stored, so a binding returned by bind has each of them non-null.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.WaterRippleButton;

import np.NPFog;
import gallery.hidepictures.photovault.lockgallery.R;

@SuppressWarnings("all")
public final class ActivityWelcomeBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to ConstraintLayout once all lookups pass.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button startButton;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final ImageView ivShortcut;

  /**
   * Cast to the project's WaterRippleButton, so another view class under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final WaterRippleButton rippleButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /** The welcome background image at the top, scaled to the screen width. */
  @NonNull
  public final ImageView imageBackground;

  /**
   * Stores the references as given; bind calls it only after all nine lookups passed.
   */
  public ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button startButton,
      @NonNull AppCompatImageView logoImage, @NonNull ImageView ivShortcut,
      @NonNull WaterRippleButton rippleButton, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull ImageView imageBackground) {
    this.rootView = rootView;
    this.startButton = startButton;
    this.logoImage = logoImage;
    this.ivShortcut = ivShortcut;
    this.rippleButton = rippleButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.imageBackground = imageBackground;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; a true flag then calls addView on it, so it must be
    // non-null.
    View root = inflater.inflate(NPFog.d(2124732502), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Labeled block: a null lookup breaks out to the throw, with id holding the failing value.
    missingId: {
      id = 2131362139;
      Button startButton = (Button) AppUtils.findViewByIdRecursive(id, rootView);
      if (startButton == null) {
        break missingId;
      }

      id = 2131362792;
      AppCompatImageView logoImage = (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362883;
      ImageView ivShortcut = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivShortcut == null) {
        break missingId;
      }

      // Required for bind to succeed though no field keeps this view; the same holds for the next
      // lookup.
      id = 2131363090;
      LinearLayout llButton = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (llButton == null) {
        break missingId;
      }

      id = 2131363686;
      RelativeLayout rvLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (rvLayout == null) {
        break missingId;
      }

      id = 2131364548;
      WaterRippleButton rippleButton = (WaterRippleButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (rippleButton == null) {
        break missingId;
      }

      id = 2131364550;
      TextView subtitleText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364551;
      TextView titleText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // Unlike the other lookups this id comes from the generated R class, so it always matches
      // the current resource table.
      id = R.id.imageBackground;
      ImageView imageBackground = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (imageBackground == null) {
        break missingId;
      }

      // All lookups are done before the root cast, so a wrong root type gives ClassCastException
      // and not the missing-id message.
      return new ActivityWelcomeBinding((ConstraintLayout) rootView, startButton, logoImage,
          ivShortcut, rippleButton, subtitleText, titleText, imageBackground);
    }
    // The failing id becomes its resource name in the message; an unknown id makes Resources throw
    // NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
