/*
 * Binds a progress dialog layout under a RelativeLayout root, checking the same four view ids as
 * DialogPrivatePortProgressBinding but inflating a different layout resource. bind throws naming
 * the first id it cannot find. On success only the root is kept, so callers must look up the
 * container, progress bar and two text views again.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogPrivatePortProgressDarkBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public DialogPrivatePortProgressDarkBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivatePortProgressDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivatePortProgressDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the new root, and the parent only contributes
    // layout params.
    View root = inflater.inflate(NPFog.d(2124732584), parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivatePortProgressDarkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order is container, progress bar, then the two text views, and the id of the
    // first one missing ends up in the exception message.
    missingId: {
      id = 2131363177;
      LinearLayout linearProgressDialog = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (linearProgressDialog == null) {
        break missingId;
      }

      id = 2131363489;
      ProgressBar progressBarDialog = (ProgressBar) AppUtils.findViewByIdRecursive(id, rootView);
      if (progressBarDialog == null) {
        break missingId;
      }

      id = 2131364396;
      TypeFaceTextView startingMsgPrivatePort = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (startingMsgPrivatePort == null) {
        break missingId;
      }

      id = 2131364397;
      TypeFaceTextView msgDialogProg = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (msgDialogProg == null) {
        break missingId;
      }

      // None of the found views is stored. A root that is not a RelativeLayout fails this cast
      // with ClassCastException.
      return new DialogPrivatePortProgressDarkBinding((RelativeLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
