/*
 * Binds a layout whose root is a ConstraintLayout holding a code input view, a toolbar and several
 * text views: inflate builds the tree from a resource id obtained at runtime from NPFog.d,
 * optionally adds it to a parent, then bind finds each required child under the root and passes
 * them to a constructor that stores them in final fields. bind stops at the first id that yields
 * null and throws a NullPointerException naming it; two of the checked ids are kept in no field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.InputCodeView;

import np.NPFog;

public final class ActivityEmailVerifyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final InputCodeView codeInputView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TypeFaceTextView tvEmailTip;

  @NonNull
  public final TypeFaceTextView verifyButton;

  @NonNull
  public final TypeFaceTextView btnSendCode;

  @NonNull
  public final TypeFaceTextView tvHelpLink;

  public ActivityEmailVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container, @NonNull InputCodeView codeInputView,
      @NonNull Toolbar toolbar, @NonNull TypeFaceTextView tvEmailTip,
      @NonNull TypeFaceTextView verifyButton, @NonNull TypeFaceTextView btnSendCode,
      @NonNull TypeFaceTextView tvHelpLink) {
    this.rootView = rootView;
    this.container = container;
    this.codeInputView = codeInputView;
    this.toolbar = toolbar;
    this.tvEmailTip = tvEmailTip;
    this.verifyButton = verifyButton;
    this.btnSendCode = btnSendCode;
    this.tvHelpLink = tvHelpLink;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732470), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362023;
      LinearLayout container = (LinearLayout) AppUtils.findViewByIdRecursive(2131362023, rootView);
      if (container == null) {
        break missingId;
      }

      id = 2131362834;
      InputCodeView codeInputView = (InputCodeView) AppUtils.findViewByIdRecursive(2131362834, rootView);
      if (codeInputView == null) {
        break missingId;
      }

      id = 2131363762;
      // Presence-only: the NestedScrollView must exist, but no field holds it.
      if ((NestedScrollView) AppUtils.findViewByIdRecursive(2131363762, rootView) == null) {
        break missingId;
      }

      // Same int as constraintLayout7 in the editor binding; here the view under it must be a
      // Toolbar or the cast fails.
      id = 2131364137;
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(2131364137, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364228;
      TypeFaceTextView tvEmailTip = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364228, rootView);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = 2131364259;
      TypeFaceTextView verifyButton = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364259, rootView);
      if (verifyButton == null) {
        break missingId;
      }

      id = 2131364274;
      TypeFaceTextView btnSendCode = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364274, rootView);
      if (btnSendCode == null) {
        break missingId;
      }

      id = 2131364277;
      TypeFaceTextView tvHelpLink = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364277, rootView);
      if (tvHelpLink == null) {
        break missingId;
      }

      id = 2131364278;
      // Checked and dropped like the scroll view; it is the last lookup, so it is reported only
      // when everything before it was found.
      if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364278, rootView) == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every child lookup has succeeded.
      return new ActivityEmailVerifyBinding((ConstraintLayout) rootView, container, codeInputView,
          toolbar, tvEmailTip, verifyButton, btnSendCode, tvHelpLink);
    }
    // id still holds the lookup that failed, for example 2131362834 when codeInputView is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
