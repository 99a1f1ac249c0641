/*
 * Binds a verification-method dialog whose root is a RelativeLayout, keeping the root, icon, title
 * and two option rows in final fields. inflate builds the view tree and passes its root to bind.
 * bind looks up six children by ID and stores five of them. The first child it cannot find ends
 * binding with a NullPointerException that names the resource, so a layout edit that drops or
 * renames one of these views fails at bind time instead of on later field use.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogVerificationMethodBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout firstOption;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout secondOption;

  /**
   * Parameters come in the order icon, title, firstOption, secondOption, which is not the field
   * order. Arguments are matched by position, so the call at the end of bind must stay in this
   * order.
   */
  public DialogVerificationMethodBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull LinearLayout firstOption,
      @NonNull LinearLayout secondOption) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerificationMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificationMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so the returned root is the layout's own root. The
    // parent only supplies layout params here, and attaching is done by hand below.
    View root = inflater.inflate(NPFog.d(2124732617), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificationMethodBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step writes its ID into id before searching, so a break lands on the
    // throw with id naming the view that was not found.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (icon == null) {
        break missingId;
      }

      // The title lookup uses a bare integer ID rather than an R.id constant. It is reported by
      // resource name like the others if absent.
      id = 2131362298;
      TextView title = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (title == null) {
        break missingId;
      }

      // This cast expects the root to be a RelativeLayout. Any other root class throws
      // ClassCastException here, after icon and title were already found.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.firstOption;
      LinearLayout firstOption = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.secondOption;
      LinearLayout secondOption = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (secondOption == null) {
        break missingId;
      }

      // tvFingerprint and tvPIN must be present for bind to succeed, but neither is passed to the
      // constructor. They act only as presence and type checks.
      id = R.id.tvFingerprint;
      TypeFaceTextView tvFingerprint = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvFingerprint == null) {
        break missingId;
      }

      id = R.id.tvPIN;
      TextView tvPIN = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvPIN == null) {
        break missingId;
      }

      return new DialogVerificationMethodBinding(rootView_, icon, title,
          firstOption, secondOption);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of the
    // failing ID; an ID with no resource entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
