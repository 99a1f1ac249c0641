/*
 * Binds an inflated ConstraintLayout tree after confirming that fourteen required children exist
 * under fixed ids, checking the numeric ids in ascending order and tvNext last. inflate creates
 * the tree and passes it to bind. bind stops at the first missing child; otherwise it passes ten
 * of the found views to the constructor by position. LayoutOrganizeGuideBinding.bind calls this
 * bind on one of its own children, so a missing view here also stops that outer binding.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.appcompat.widget.BitmapImageView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import gallery.hidepictures.photovault.lockgallery.R;
import np.NPFog;

/**
 * Exposes eleven views; four required children are only checked in bind and not kept.
 */
public final class LayoutOrganizeGuideFrontBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under the fourth id checked (local ivReal). The BitmapImageView under the
   * third id is checked but not stored.
   */
  @NonNull
  public final BitmapImageView bitmapImage;

  /**
   * Holds the ConstraintLayout from the sixth check (local layoutFolderDetail), not the one in
   * local layoutFirst, which is checked fifth and then dropped.
   */
  @NonNull
  public final ConstraintLayout firstLayout;

  /**
   * The four animation fields receive li1 to li4 in the order their ids are checked.
   */
  @NonNull
  public final LottieAnimationView firstAnimation;

  /**
   * firstText and secondText receive tv1 and tv2.
   */
  @NonNull
  public final TypeFaceTextView firstText;

  /**
   * Holds local layoutSecond, the seventh child checked.
   */
  @NonNull
  public final ConstraintLayout secondLayout;

  @NonNull
  public final LottieAnimationView secondAnimation;

  @NonNull
  public final TypeFaceTextView secondText;

  @NonNull
  public final LottieAnimationView thirdAnimation;

  @NonNull
  public final LottieAnimationView fourthAnimation;

  /** The guide's Next label, faded and scaled in by the organize guide between its steps. */
  @NonNull
  public final TypeFaceTextView tvNext;

  /**
   * Parameters are ordered image, layouts, animations, then texts, which differs from the field
   * declarations. bind passes its locals by position, so reordering either side swaps views of the
   * same type without any compile error.
   */
  public LayoutOrganizeGuideFrontBinding(@NonNull ConstraintLayout rootView,
      @NonNull BitmapImageView bitmapImage, @NonNull ConstraintLayout firstLayout,
      @NonNull ConstraintLayout secondLayout, @NonNull LottieAnimationView firstAnimation,
      @NonNull LottieAnimationView secondAnimation, @NonNull LottieAnimationView thirdAnimation,
      @NonNull LottieAnimationView fourthAnimation, @NonNull TypeFaceTextView firstText,
      @NonNull TypeFaceTextView secondText, @NonNull TypeFaceTextView tvNext) {
    this.rootView = rootView;
    this.bitmapImage = bitmapImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstAnimation = firstAnimation;
    this.secondAnimation = secondAnimation;
    this.thirdAnimation = thirdAnimation;
    this.fourthAnimation = fourthAnimation;
    this.firstText = firstText;
    this.secondText = secondText;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrganizeGuideFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrganizeGuideFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root itself because the inflater never attaches it.
    View root = inflater.inflate(NPFog.d(2124732859), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrganizeGuideFrontBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362422;
      // A view of another class under this id throws ClassCastException from the cast rather than
      // the missing-view error.
      AppCompatTextView firstFolderName = (AppCompatTextView) AppUtils.findViewByIdRecursive(2131362422, rootView);
      if (firstFolderName == null) {
        break missingId;
      }

      id = 2131362423;
      AppCompatTextView folderName = (AppCompatTextView) AppUtils.findViewByIdRecursive(2131362423, rootView);
      if (folderName == null) {
        break missingId;
      }

      id = 2131362918;
      BitmapImageView ivPortrail = (BitmapImageView) AppUtils.findViewByIdRecursive(2131362918, rootView);
      if (ivPortrail == null) {
        break missingId;
      }

      id = 2131362919;
      BitmapImageView ivReal = (BitmapImageView) AppUtils.findViewByIdRecursive(2131362919, rootView);
      if (ivReal == null) {
        break missingId;
      }

      id = 2131363041;
      ConstraintLayout layoutFirst = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131363041, rootView);
      if (layoutFirst == null) {
        break missingId;
      }

      id = 2131363042;
      ConstraintLayout layoutFolderDetail = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131363042, rootView);
      if (layoutFolderDetail == null) {
        break missingId;
      }

      id = 2131363115;
      ConstraintLayout layoutSecond = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131363115, rootView);
      if (layoutSecond == null) {
        break missingId;
      }

      id = 2131363218;
      // The ids for li1, li2 and li4 are also checked by LayoutOrganizeGuideBinding.bind from its
      // own root, which contains this layout as a child.
      LottieAnimationView li1 = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131363218, rootView);
      if (li1 == null) {
        break missingId;
      }

      id = 2131363222;
      LottieAnimationView li2 = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131363222, rootView);
      if (li2 == null) {
        break missingId;
      }

      id = 2131363224;
      LottieAnimationView li3 = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131363224, rootView);
      if (li3 == null) {
        break missingId;
      }

      id = 2131363232;
      LottieAnimationView li4 = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131363232, rootView);
      if (li4 == null) {
        break missingId;
      }

      id = 2131364226;
      TypeFaceTextView tv1 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364226, rootView);
      if (tv1 == null) {
        break missingId;
      }

      id = 2131364277;
      TypeFaceTextView tv2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364277, rootView);
      if (tv2 == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from a constant rather than a number literal. The
      // same value is stored in id for the error message.
      id = R.id.tvNext;
      TypeFaceTextView tvNext = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.tvNext, rootView);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast only here, after all fourteen lookups. The ten values stored are ivReal,
      // layoutFolderDetail, layoutSecond, li1 to li4, tv1, tv2 and tvNext.
      return new LayoutOrganizeGuideFrontBinding((ConstraintLayout) rootView, ivReal,
          layoutFolderDetail, layoutSecond, li1, li2, li3, li4, tv1, tv2, tvNext);
    }
    // Example: if every lookup through li4 succeeds but the one for tv1 returns null, id still
    // holds 2131364226 and that resource's name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
