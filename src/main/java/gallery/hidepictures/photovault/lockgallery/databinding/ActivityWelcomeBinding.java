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

/**
 * Binding for the welcome screen. llButton and rvLayout are required but are not exposed as
 * fields.
 */
@SuppressWarnings("all")
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartNow;

  @NonNull
  public final AppCompatImageView ivSecurity;

  @NonNull
  public final ImageView ivShortcut;

  @NonNull
  public final WaterRippleButton rbEnablePassword;

  @NonNull
  public final TextView tvImportant;

  @NonNull
  public final TextView tvWelcome;

  public ActivityWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartNow,
      @NonNull AppCompatImageView ivSecurity, @NonNull ImageView ivShortcut,
      @NonNull WaterRippleButton rbEnablePassword, @NonNull TextView tvImportant,
      @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnStartNow = btnStartNow;
    this.ivSecurity = ivSecurity;
    this.ivShortcut = ivShortcut;
    this.rbEnablePassword = rbEnablePassword;
    this.tvImportant = tvImportant;
    this.tvWelcome = tvWelcome;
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
    View root = inflater.inflate(NPFog.d(2124732502), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the lookups decides which ID is named when several are missing: the first absent
   * one in this sequence wins.
   */
  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = 2131362139;
      Button btnStartNow = (Button) AppUtils.findViewByIdRecursive(id, rootView);
      if (btnStartNow == null) {
        break missingId;
      }

      id = 2131362792;
      AppCompatImageView ivSecurity = (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivSecurity == null) {
        break missingId;
      }

      id = 2131362883;
      ImageView ivShortcut = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivShortcut == null) {
        break missingId;
      }

      // This check and the next are presence checks only; the found views are discarded.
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
      WaterRippleButton rbEnablePassword = (WaterRippleButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (rbEnablePassword == null) {
        break missingId;
      }

      id = 2131364550;
      TextView tvImportant = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvImportant == null) {
        break missingId;
      }

      id = 2131364551;
      TextView tvWelcome = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvWelcome == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding((ConstraintLayout) rootView, btnStartNow, ivSecurity,
          ivShortcut, rbEnablePassword, tvImportant, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
