/*
 * Wraps a one-line notification layout with a LinearLayout root. bind requires tvButton, tvIcon
 * and tvTitle in that order and keeps only the root. inflate inflates the layout and then binds
 * it.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class UpgradeLayoutUpdateNotificationOneLineBinding implements ViewBinding {
  public final LinearLayout rootView;

  public UpgradeLayoutUpdateNotificationOneLineBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static UpgradeLayoutUpdateNotificationOneLineBinding bind(View rootView) {
      int id;
      // The check order fixes which id is reported. A root lacking both tvIcon and tvTitle reports
      // tvIcon, since the chain stops at the first null.
      missingId: {
          id = R.id.tvButton;
          if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvButton)) != null) {
              id = R.id.tvIcon;
              // tvIcon is checked as an ImageView, so the layout must keep that id on an image
              // view type or the cast throws.
              if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.tvIcon)) != null) {
                  id = R.id.tvTitle;
                  if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle)) != null) {
                      return new UpgradeLayoutUpdateNotificationOneLineBinding((LinearLayout) rootView);
                  }
              }
          }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static UpgradeLayoutUpdateNotificationOneLineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpgradeLayoutUpdateNotificationOneLineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is explicit and needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124733007), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
