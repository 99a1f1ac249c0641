/*
 * Inflates the email screen layout and checks that it contains every view the screen needs. The
 * resulting binding exposes only the scroll-view root. inflate obtains the view tree and hands it
 * to bind. bind walks a fixed sequence of nine ID lookups, then either wraps the root or throws,
 * naming the first ID it could not find. Callers that already hold an inflated tree can call bind
 * directly, because the lookups do not depend on how the tree was made.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText;

import np.NPFog;

@SuppressWarnings("all")
public final class FragmentEmailBinding implements ViewBinding {
  /**
   * Same object as the inflated root. bind casts the root to NestedScrollView, so a layout with
   * another root type fails there with ClassCastException.
   */
  @NonNull
  public final NestedScrollView rootView;

  public FragmentEmailBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view takes no layout params from a parent and is not attached,
    // so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root itself and use parent only for
    // layout params, so the lines below decide attachment. The layout resource is whatever value
    // NPFog.d returns for the constant.
    View root = inflater.inflate(NPFog.d(2124732676), parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that failed, and
    // only a full pass reaches the return. For example, if change_app_email_desc is absent, the
    // first three lookups succeed, the fourth breaks out, and the remaining five are never tried.
    missingId: {
      id = R.id.change_app_cancel;
      // The cast runs before the null check, so a view with this ID but of another type throws
      // ClassCastException rather than the missing-view error.
      TypeFaceButton changeAppCancel = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (changeAppCancel == null) {
        break missingId;
      }

      id = R.id.change_app_description;
      TextView changeAppDescription = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (changeAppDescription == null) {
        break missingId;
      }

      id = R.id.change_app_email_add_view_border;
      LinearLayout changeAppEmailAddViewBorder = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (changeAppEmailAddViewBorder == null) {
        break missingId;
      }

      id = R.id.change_app_email_desc;
      TextView changeAppEmailDesc = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (changeAppEmailDesc == null) {
        break missingId;
      }

      id = R.id.change_app_email_new_set_email_et;
      ClearEditText changeAppEmailNewSetEmailEt = (ClearEditText) AppUtils.findViewByIdRecursive(id, rootView);
      if (changeAppEmailNewSetEmailEt == null) {
        break missingId;
      }

      id = R.id.change_app_email_new_set_email_layout;
      TextInputLayout changeAppEmailNewSetEmailLayout = (TextInputLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (changeAppEmailNewSetEmailLayout == null) {
        break missingId;
      }

      id = R.id.change_app_email_new_set_email_title;
      TypeFaceTextView changeAppEmailNewSetEmailTitle = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (changeAppEmailNewSetEmailTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.native_view;
      LinearLayout nativeView = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (nativeView == null) {
        break missingId;
      }

      // The views found above serve as a presence check, and the binding keeps only the root.
      return new FragmentEmailBinding((NestedScrollView) rootView);
    }
    // Converts the failed numeric ID to its resource name for the message. If the ID has no
    // resource entry, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
