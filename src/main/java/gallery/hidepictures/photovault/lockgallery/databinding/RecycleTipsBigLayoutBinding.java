/*
 * Binds a tips layout holding a content text, a button, a second text, an action text and an arrow
 * image in a RelativeLayout root. bind requires all five ids in order and stores three of them
 * with the root. inflate creates the views and hands the root to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

/**
 * Binding for the large recycle tips layout: the OK button (as the field named button), the
 * action text and its arrow.
 */
public final class RecycleTipsBigLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Holds the view whose id is tipsOK.
   */
  @NonNull
  public final TypeFaceButton button;

  /** The banner's action text (underlined, opens the action) and the arrow beside it. */
  @NonNull
  public final TypeFaceTextView tvAction;

  @NonNull
  public final ImageView ivArrow;

  public RecycleTipsBigLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TypeFaceButton button, @NonNull TypeFaceTextView tvAction, @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.button = button;
    this.tvAction = tvAction;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookup order is tipsContent, tipsOK, tipssss, tv_action, iv_arrow. id is updated before each
   * lookup, so a break names the first missing view; for example, tv_action is named when the
   * three views before it exist.
   */
  @NonNull
  public static RecycleTipsBigLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tipsContent;
      TypeFaceTextView tipsContent = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.tipsContent, rootView);
      if (tipsContent == null) {
        break missingId;
      }

      id = R.id.tipsOK;
      TypeFaceButton tipsOK = (TypeFaceButton) AppUtils.findViewByIdRecursive(R.id.tipsOK, rootView);
      if (tipsOK == null) {
        break missingId;
      }

      id = R.id.tipssss;
      TypeFaceTextView tipssss = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.tipssss, rootView);
      if (tipssss == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TypeFaceTextView tvAction = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.tv_action, rootView);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) AppUtils.findViewByIdRecursive(R.id.iv_arrow, rootView);
      if (ivArrow == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, after every lookup succeeds. tipsContent and tipssss
      // are checked for presence but not stored.
      return new RecycleTipsBigLayoutBinding((RelativeLayout) rootView, tipsOK, tvAction, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecycleTipsBigLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static RecycleTipsBigLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource id is whatever NPFog.d returns for this constant.
    View root = inflater.inflate(NPFog.d(2124732980), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
