/*
 * Binds a video-speed dialog whose root is a ConstraintLayout. It keeps a back icon, six speed
 * labels and a VideoSpeedSlider in final fields. bind checks ten children in a fixed order; two of
 * them, speedLabelsContainer and textView21, must exist but are not kept. The first missing child
 * ends binding with a NullPointerException naming its resource. Only after every lookup succeeds
 * is the root cast and the binding built, so a missing child is always reported before a wrong
 * root type.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.widget.VideoSpeedSlider;

import np.NPFog;

public final class DialogVideoSpeedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatTextView speedLabel1;

  @NonNull
  public final AppCompatTextView speedLabel2;

  @NonNull
  public final AppCompatTextView speedLabel3;

  @NonNull
  public final AppCompatTextView speedLabel4;

  @NonNull
  public final AppCompatTextView speedLabel5;

  @NonNull
  public final AppCompatTextView speedLabel6;

  /**
   * Filled from the view with ID video_speed_slider, whose name differs from this field's name.
   */
  @NonNull
  public final VideoSpeedSlider speedSlider;

  /**
   * Arguments are taken by position: back icon, then labels one to six in order, then the slider.
   * The call in bind must keep this sequence.
   */
  public DialogVideoSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatTextView speedLabel1,
      @NonNull AppCompatTextView speedLabel2, @NonNull AppCompatTextView speedLabel3,
      @NonNull AppCompatTextView speedLabel4, @NonNull AppCompatTextView speedLabel5,
      @NonNull AppCompatTextView speedLabel6, @NonNull VideoSpeedSlider speedSlider) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.speedLabel1 = speedLabel1;
    this.speedLabel2 = speedLabel2;
    this.speedLabel3 = speedLabel3;
    this.speedLabel4 = speedLabel4;
    this.speedLabel5 = speedLabel5;
    this.speedLabel6 = speedLabel6;
    this.speedSlider = speedSlider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned root is this layout's top view.
    // Attaching, when asked, happens afterward with addView.
    View root = inflater.inflate(NPFog.d(2124732612), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes its ID into id before searching, so a break reaches the throw with the ID
    // that was not found.
    missingId: {
      id = R.id.backIcon;
      AppCompatImageView backIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (backIcon == null) {
        break missingId;
      }

      // Labels one to five use the IDs speed_label1 to speed_label5, while the sixth uses
      // speed_label_6. Match each ID exactly when editing the layout.
      id = R.id.speed_label1;
      AppCompatTextView speedLabel1 = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (speedLabel1 == null) {
        break missingId;
      }

      id = R.id.speed_label2;
      AppCompatTextView speedLabel2 = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (speedLabel2 == null) {
        break missingId;
      }

      id = R.id.speed_label3;
      AppCompatTextView speedLabel3 = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (speedLabel3 == null) {
        break missingId;
      }

      id = R.id.speed_label4;
      AppCompatTextView speedLabel4 = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (speedLabel4 == null) {
        break missingId;
      }

      id = R.id.speed_label5;
      AppCompatTextView speedLabel5 = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (speedLabel5 == null) {
        break missingId;
      }

      // The container is checked between labels five and six and is not kept. If both it and
      // speed_label_6 are missing, the error names speedLabelsContainer, because it is checked
      // first.
      id = R.id.speedLabelsContainer;
      LinearLayout speedLabelsContainer = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (speedLabelsContainer == null) {
        break missingId;
      }

      id = R.id.speed_label_6;
      AppCompatTextView speedLabel6 = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (speedLabel6 == null) {
        break missingId;
      }

      // textView21 must exist and be an AppCompatTextView for binding to succeed, but it has no
      // field.
      id = R.id.textView21;
      AppCompatTextView textView21 = (AppCompatTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.video_speed_slider;
      VideoSpeedSlider speedSlider = (VideoSpeedSlider) AppUtils.findViewByIdRecursive(id, rootView);
      if (speedSlider == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new DialogVideoSpeedBinding((ConstraintLayout) rootView, backIcon, speedLabel1,
          speedLabel2, speedLabel3, speedLabel4, speedLabel5, speedLabel6, speedSlider);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
