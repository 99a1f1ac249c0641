/*
 * Binds an inflated RelativeLayout tree after verifying ten required children in a fixed order.
 * Two children are wrapped right away in nested bindings, FragmentOrganizeFolderBinding and
 * LayoutOrganizeGuideFrontBinding, so their own checks run partway through this one. The binding
 * keeps the root, both nested bindings and three animation views; the other five children are only
 * checked for presence. inflate builds the tree and hands it to bind, which ends either in the
 * constructor or in a NullPointerException naming the first missing view.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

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
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutOrganizeGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FragmentOrganizeFolderBinding choseFolder;

  @NonNull
  public final LottieAnimationView firstAnimation;

  @NonNull
  public final LottieAnimationView secondAnimation;

  @NonNull
  public final LottieAnimationView thirdAnimation;

  /**
   * Receives the constructor's vThreeFirst argument, which bind builds from the child found under
   * 2131363040.
   */
  @NonNull
  public final LayoutOrganizeGuideFrontBinding frontBinding;

  /**
   * Parameter order differs from the field declarations, and bind passes its locals by position.
   * The three LottieAnimationView parameters must keep their order to land in the matching fields.
   */
  public LayoutOrganizeGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentOrganizeFolderBinding choseFolder,
      @NonNull LayoutOrganizeGuideFrontBinding vThreeFirst,
      @NonNull LottieAnimationView firstAnimation, @NonNull LottieAnimationView secondAnimation,
      @NonNull LottieAnimationView thirdAnimation) {
    this.rootView = rootView;
    this.choseFolder = choseFolder;
    this.frontBinding = vThreeFirst;
    this.firstAnimation = firstAnimation;
    this.secondAnimation = secondAnimation;
    this.thirdAnimation = thirdAnimation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrganizeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrganizeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(NPFog.d(2124732858), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrganizeGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362884;
      ImageView vThreeDot = (ImageView) AppUtils.findViewByIdRecursive(2131362884, rootView);
      if (vThreeDot == null) {
        break missingId;
      }

      id = 2131363039;
      // Kept as a plain View because it is handed to a nested bind rather than cast.
      View vChoseFolder = AppUtils.findViewByIdRecursive(2131363039, rootView);
      if (vChoseFolder == null) {
        break missingId;
      }
      FragmentOrganizeFolderBinding choseFolder = FragmentOrganizeFolderBinding.bind(vChoseFolder);

      id = 2131363040;
      View vThreeFirstView = AppUtils.findViewByIdRecursive(2131363040, rootView);
      if (vThreeFirstView == null) {
        break missingId;
      }
      // LayoutOrganizeGuideFrontBinding.bind runs its fourteen checks at this point. It throws its
      // own NullPointerException for a missing inner view before any of the outer children below
      // are looked up.
      LayoutOrganizeGuideFrontBinding vThreeFirst = LayoutOrganizeGuideFrontBinding.bind(vThreeFirstView);

      id = 2131363114;
      LinearLayout vLayoutBtn = (LinearLayout) AppUtils.findViewByIdRecursive(2131363114, rootView);
      if (vLayoutBtn == null) {
        break missingId;
      }

      id = 2131363218;
      // These three ids are also among those LayoutOrganizeGuideFrontBinding.bind looks up inside
      // the front child. If the outer tree holds more than one match, which view is returned here
      // depends on how AppUtils.findViewByIdRecursive searches.
      LottieAnimationView firstAnimation = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131363218, rootView);
      if (firstAnimation == null) {
        break missingId;
      }

      id = 2131363222;
      LottieAnimationView secondAnimation = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131363222, rootView);
      if (secondAnimation == null) {
        break missingId;
      }

      id = 2131363232;
      LottieAnimationView thirdAnimation = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131363232, rootView);
      if (thirdAnimation == null) {
        break missingId;
      }

      id = 2131363332;
      ImageView vTwoDot = (ImageView) AppUtils.findViewByIdRecursive(2131363332, rootView);
      if (vTwoDot == null) {
        break missingId;
      }

      id = 2131364137;
      Toolbar vToolbar = (Toolbar) AppUtils.findViewByIdRecursive(2131364137, rootView);
      if (vToolbar == null) {
        break missingId;
      }

      id = 2131364278;
      TypeFaceTextView vTvToolbar = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364278, rootView);
      if (vTvToolbar == null) {
        break missingId;
      }

      // Reached only when all ten checks pass. The RelativeLayout cast runs last, so a wrong root
      // type throws ClassCastException.
      return new LayoutOrganizeGuideBinding((RelativeLayout) rootView, choseFolder, vThreeFirst,
          firstAnimation, secondAnimation, thirdAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
