/*
 * Binds a progress dialog layout: it checks for an icon, a ProgressBar and two text views under a
 * LinearLayout root. It stores all four with the root, so callers can update progress and text
 * without further lookups. bind runs the checks for both inflate paths and throws on the first
 * missing view.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogDeleteProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TypeFaceTextView messageView;

  @NonNull
  public final TypeFaceTextView titleView;

  public DialogDeleteProgressBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconView, @NonNull ProgressBar progressBar,
      @NonNull TypeFaceTextView messageView, @NonNull TypeFaceTextView titleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.progressBar = progressBar;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent guides the layout params only. Attachment happens through addView when asked, and
    // that requires parent non-null.
    View root = inflater.inflate(NPFog.d(2124732553), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteProgressBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id is whichever lookup returned null, and the earlier checks have already
    // passed.
    missingId: {
      id = 2131362993;
      ImageView iconView = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363486;
      ProgressBar progressBar = (ProgressBar) AppUtils.findViewByIdRecursive(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131364383;
      TypeFaceTextView messageView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (messageView == null) {
        break missingId;
      }

      // This is the same id literal used for the guide screen's title text, so both layouts
      // resolve a title under one resource id.
      id = 2131364429;
      TypeFaceTextView titleView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast. The four found views become the binding's
      // fields.
      return new DialogDeleteProgressBinding((LinearLayout) rootView, iconView, progressBar,
          messageView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
