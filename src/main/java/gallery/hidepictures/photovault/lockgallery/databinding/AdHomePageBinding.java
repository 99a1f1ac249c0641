/*
 * Wraps an inflated tree whose root must be a RelativeLayout. inflate creates the tree from the
 * layout id given by NPFog.d and passes its root to bind. bind requires ten child ids to be
 * present and then builds the binding. None of the checked children is kept, so the binding
 * exposes only the root, and the lookups serve purely as a presence check.
 */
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

import gallery.hidepictures.photovault.lockgallery.zl.views.OverrideRuImageView;

import np.NPFog;

public final class AdHomePageBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public AdHomePageBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static AdHomePageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AdHomePageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is never left to the inflater; the parent only supplies layout params here. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(NPFog.d(2124732498), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AdHomePageBinding bind(View rootView) {
    int id;
    // id is set before every lookup, so breaking out on a null leaves it pointing at the first
    // missing view in this check order.
    missingId: {
      id = 2131361879;
      if ((Button) AppUtils.findViewByIdRecursive(2131361879, rootView) == null) {
        break missingId;
      }

      id = 2131361880;
      if ((LinearLayout) AppUtils.findViewByIdRecursive(2131361880, rootView) == null) {
        break missingId;
      }

      id = 2131361885;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131361885, rootView) == null) {
        break missingId;
      }

      id = 2131361886;
      if ((LinearLayout) AppUtils.findViewByIdRecursive(2131361886, rootView) == null) {
        break missingId;
      }

      id = 2131361892;
      if ((TextView) AppUtils.findViewByIdRecursive(2131361892, rootView) == null) {
        break missingId;
      }

      id = 2131361896;
      // This child must be an OverrideRuImageView. A view of another type under this id throws
      // ClassCastException rather than the missing-view exception.
      if ((OverrideRuImageView) AppUtils.findViewByIdRecursive(2131361896, rootView) == null) {
        break missingId;
      }

      id = 2131361897;
      if ((LinearLayout) AppUtils.findViewByIdRecursive(2131361897, rootView) == null) {
        break missingId;
      }

      id = 2131361898;
      if ((ImageView) AppUtils.findViewByIdRecursive(2131361898, rootView) == null) {
        break missingId;
      }

      id = 2131361899;
      if ((RelativeLayout) AppUtils.findViewByIdRecursive(2131361899, rootView) == null) {
        break missingId;
      }

      // Cast before the final lookup, so a non-RelativeLayout root fails here ahead of any check
      // on 2131361905.
      RelativeLayout root = (RelativeLayout) rootView;

      id = 2131361905;
      if ((TextView) AppUtils.findViewByIdRecursive(2131361905, rootView) == null) {
        break missingId;
      }

      return new AdHomePageBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
