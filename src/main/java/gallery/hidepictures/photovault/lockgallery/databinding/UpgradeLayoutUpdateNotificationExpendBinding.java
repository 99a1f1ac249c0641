/*
 * Wraps an expanded-notification layout with a LinearLayout root. bind checks for
 * notificationContent and then tvTitle and keeps only the root. inflate inflates the layout and
 * passes the result to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class UpgradeLayoutUpdateNotificationExpendBinding implements ViewBinding {
  public final LinearLayout rootView;

  public UpgradeLayoutUpdateNotificationExpendBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static UpgradeLayoutUpdateNotificationExpendBinding bind(View rootView) {
      int id;
      // id is set before each lookup, so the message names the first absent view. A root missing
      // both views reports notificationContent, because it is checked first.
      missingId: {
          id = R.id.notificationContent;
          if (((TextView) ViewBindings.findChildViewById(rootView, R.id.notificationContent)) != null) {
              id = R.id.tvTitle;
              if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle)) != null) {
                  return new UpgradeLayoutUpdateNotificationExpendBinding((LinearLayout) rootView);
              }
          }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static UpgradeLayoutUpdateNotificationExpendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpgradeLayoutUpdateNotificationExpendBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent affects only layout params here. Attaching happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(NPFog.d(2124733005), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
