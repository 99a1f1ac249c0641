/*
 * Wraps an inflated tree with a LinearLayout root. bind looks up four children and keeps two
 * ImageViews and the CustomGradientSeekBar as fields; the LinearLayout under 2131363088 is only
 * checked for presence. inflate builds the tree from the NPFog.d layout id first. The root is cast
 * only after every lookup succeeds, when the binding is built.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.CustomGradientSeekBar;

import np.NPFog;

public final class BlurViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView imgFirst;

  public final ImageView imgSecond;

  /**
   * Typed as CustomGradientSeekBar, so the view under 2131363783 must be that class or bind throws
   * ClassCastException.
   */
  public final CustomGradientSeekBar seekbar;

  public BlurViewBinding(LinearLayout rootView, ImageView imgFirst, ImageView imgSecond,
      CustomGradientSeekBar seekbar) {
    this.rootView = rootView;
    this.imgFirst = imgFirst;
    this.imgSecond = imgSecond;
    this.seekbar = seekbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BlurViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlurViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732490), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlurViewBinding bind(View rootView) {
    int id;
    // Lookups run in ascending id order, and the first null ends the block with id set to that
    // view's id.
    missingId: {
      id = 2131362966;
      ImageView imgFirst = (ImageView) AppUtils.findViewByIdRecursive(2131362966, rootView);
      if (imgFirst == null) {
        break missingId;
      }

      id = 2131362967;
      ImageView imgSecond = (ImageView) AppUtils.findViewByIdRecursive(2131362967, rootView);
      if (imgSecond == null) {
        break missingId;
      }

      id = 2131363088;
      // Checked for presence only; the LinearLayout found here is not stored.
      if ((LinearLayout) AppUtils.findViewByIdRecursive(2131363088, rootView) == null) {
        break missingId;
      }

      id = 2131363783;
      CustomGradientSeekBar seekbar = (CustomGradientSeekBar) AppUtils.findViewByIdRecursive(2131363783, rootView);
      if (seekbar == null) {
        break missingId;
      }

      return new BlurViewBinding((LinearLayout) rootView, imgFirst, imgSecond, seekbar);
    }
    // Example: if imgFirst is found but imgSecond is not, id is 2131362967 here, and its resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
