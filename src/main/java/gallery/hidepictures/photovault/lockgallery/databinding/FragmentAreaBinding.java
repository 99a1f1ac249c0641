/*
 * Binds the twelve views of one ConstraintLayout-rooted layout, made up of images, linear layouts,
 * a CustomGradientKt view and text views, to final fields. Binding goes through inflate and then
 * bind, just as in the ad-settings binding. bind checks each required id in order and throws
 * naming the first one missing.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt;

import np.NPFog;

/**
 * Instances exist only after bind has found every required view, so every field is non-null from
 * construction on.
 */
public final class FragmentAreaBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView iv1;

  public final ImageView ivShare;

  public final ImageView ivSubmit;

  public final LinearLayout linearLayout;

  public final LinearLayout llControlsContainer;

  public final LinearLayout llResult;

  public final LinearLayout llUpgradePro;

  /**
   * This is the only field of a project-specific view class. bind casts to CustomGradientKt, and
   * any other view class under that id throws a ClassCastException.
   */
  public final CustomGradientKt mask;

  public final TextView tvAppName;

  public final TextView tvDetectSpecies;

  public final TextView tvGuide;

  public final TextView tvSellChinese;

  /**
   * Arguments are positional, and several share a type, such as the four LinearLayouts and four
   * TextViews. Swapping two of them in bind compiles and binds the wrong views.
   */
  public FragmentAreaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView ivShare, @NonNull ImageView ivSubmit,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llControlsContainer,
      @NonNull LinearLayout llResult, @NonNull LinearLayout llUpgradePro,
      @NonNull CustomGradientKt mask, @NonNull TextView tvAppName,
      @NonNull TextView tvDetectSpecies, @NonNull TextView tvGuide,
      @NonNull TextView tvSellChinese) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.ivShare = ivShare;
    this.ivSubmit = ivSubmit;
    this.linearLayout = linearLayout;
    this.llControlsContainer = llControlsContainer;
    this.llResult = llResult;
    this.llUpgradePro = llUpgradePro;
    this.mask = mask;
    this.tvAppName = tvAppName;
    this.tvDetectSpecies = tvDetectSpecies;
    this.tvGuide = tvGuide;
    this.tvSellChinese = tvSellChinese;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToRoot false so the returned view is the layout root that
    // bind casts to ConstraintLayout.
    final var root = inflater.inflate(NPFog.d(2124732688), parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException. The
    // tree is added before bind, so a later missing-view error leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
    // Each step records the id, looks the view up and breaks on null. The throw after the block
    // names the first missing view.
    id = 2131362881;
    final var iv1 = (ImageView) AppUtils.findViewByIdRecursive(2131362881, rootView);
    if (iv1 == null) break missingId;

    id = 2131362926;
    final var ivShare = (ImageView) AppUtils.findViewByIdRecursive(2131362926, rootView);
    if (ivShare == null) break missingId;

    id = 2131362951;
    final var ivSubmit = (ImageView) AppUtils.findViewByIdRecursive(2131362951, rootView);
    if (ivSubmit == null) break missingId;

    id = 2131363085;
    final var linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363085, rootView);
    if (linearLayout == null) break missingId;

    id = 2131363117;
    final var llControlsContainer = (LinearLayout) AppUtils.findViewByIdRecursive(2131363117, rootView);
    if (llControlsContainer == null) break missingId;

    id = 2131363124;
    final var llResult = (LinearLayout) AppUtils.findViewByIdRecursive(2131363124, rootView);
    if (llResult == null) break missingId;

    id = 2131363125;
    final var llUpgradePro = (LinearLayout) AppUtils.findViewByIdRecursive(2131363125, rootView);
    if (llUpgradePro == null) break missingId;

    id = 2131363784;
    final var mask = (CustomGradientKt) AppUtils.findViewByIdRecursive(2131363784, rootView);
    if (mask == null) break missingId;

    id = 2131364168;
    final var tvAppName = (TextView) AppUtils.findViewByIdRecursive(2131364168, rootView);
    if (tvAppName == null) break missingId;

    id = 2131364220;
    final var tvDetectSpecies = (TextView) AppUtils.findViewByIdRecursive(2131364220, rootView);
    if (tvDetectSpecies == null) break missingId;

    // Required in the layout, but not kept as a field
    id = 2131364224;
    if ((TextView) AppUtils.findViewByIdRecursive(2131364224, rootView) == null) break missingId;

    id = 2131364243;
    final var tvGuide = (TextView) AppUtils.findViewByIdRecursive(2131364243, rootView);
    if (tvGuide == null) break missingId;

    id = 2131364249;
    final var tvSellChinese = (TextView) AppUtils.findViewByIdRecursive(2131364249, rootView);
    if (tvSellChinese == null) break missingId;

    // Here the root is cast only after every lookup has passed. A missing view is therefore always
    // reported before a root that is not a ConstraintLayout.
    return new FragmentAreaBinding((ConstraintLayout) rootView, iv1, ivShare, ivSubmit, linearLayout,
        llControlsContainer, llResult, llUpgradePro, mask, tvAppName, tvDetectSpecies,
        tvGuide, tvSellChinese);

    }
    // getResourceName throws Resources.NotFoundException for an id absent from the resources.
    // Otherwise it yields a name of the form package:id/entry for the message.
    final var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
