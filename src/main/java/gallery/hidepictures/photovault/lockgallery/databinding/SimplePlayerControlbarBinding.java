/*
 * Binds a player control bar whose root is a LinearLayout and keeps only the root and two divider
 * views. Both inflate overloads end in bind, which checks twelve child ids in order and stops at
 * the first missing one. The ten image, layout and seek bar children after the dividers are
 * verified but not stored.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import np.NPFog;

public final class SimplePlayerControlbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  /**
   * Takes the views without checking them; only bind guarantees they are present.
   */
  public SimplePlayerControlbarBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull View divider1) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider1 = divider1;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SimplePlayerControlbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePlayerControlbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, so the parent only supplies layout params;
    // attaching is done by the addView below.
    View root = inflater.inflate(NPFog.d(2124732979), parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimplePlayerControlbarBinding bind(@NonNull View rootView) {
    // Every listed child is required; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id holding that lookup's id, skipping the constructor call.
    missingId: {
      id = 2131361950;
      View divider = AppUtils.findViewByIdRecursive(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = 2131361951;
      View divider1 = AppUtils.findViewByIdRecursive(id, rootView);
      if (divider1 == null) {
        break missingId;
      }

      id = 2131361956;
      // Typed lookups like this one throw ClassCastException, not the missing-view error, when the
      // id exists on a different widget class.
      AppCompatImageView ibSpeeds = (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ibSpeeds == null) {
        break missingId;
      }

      id = 2131361957;
      LinearLayout leftSelect = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (leftSelect == null) {
        break missingId;
      }

      id = 2131361960;
      // The SeekBar cast accepts SeekBar and its subclasses only; a plain ProgressBar under this
      // id would not pass.
      SeekBar playerSeekBar = (SeekBar) AppUtils.findViewByIdRecursive(id, rootView);
      if (playerSeekBar == null) {
        break missingId;
      }

      id = 2131362030;
      RelativeLayout playerToggleGesturesRL =
          (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (playerToggleGesturesRL == null) {
        break missingId;
      }

      // The root cast sits midway through the checks: a non-LinearLayout root throws
      // ClassCastException only after the first six lookups succeed, and a failure among those six
      // is reported as a missing view instead.
      LinearLayout rootView_ = (LinearLayout) rootView;
      id = 2131363640;
      AppCompatImageView selectAudio =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (selectAudio == null) {
        break missingId;
      }

      id = 2131363716;
      AppCompatImageView selectReplay =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (selectReplay == null) {
        break missingId;
      }

      id = 2131364489;
      AppCompatImageView selectSpeeds =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (selectSpeeds == null) {
        break missingId;
      }

      id = 2131364490;
      AppCompatImageView selectStretch =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (selectStretch == null) {
        break missingId;
      }

      id = 2131364492;
      AppCompatImageView selectSubtitle =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (selectSubtitle == null) {
        break missingId;
      }

      id = 2131364496;
      AppCompatImageView selectVideoOrientation =
          (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (selectVideoOrientation == null) {
        break missingId;
      }

      // Only the two dividers leave this method; the six image views found since the cast are
      // dropped.
      return new SimplePlayerControlbarBinding(rootView_, divider, divider1);
    }
    // id names the first failed lookup, and its resource name makes the message; the exception
    // type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
