/*
 * Wraps a heads-up notification layout with a LinearLayout root. bind checks the same two ids as
 * the expanded notification binding, notificationContent and then tvTitle, and keeps only the
 * root.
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

public final class UpgradeLayoutUpdateNotificationHeadUpBinding implements ViewBinding {
  public final LinearLayout rootView;

  public UpgradeLayoutUpdateNotificationHeadUpBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static UpgradeLayoutUpdateNotificationHeadUpBinding bind(View rootView) {
      int id;
      // A failed lookup leaves the labelled block with id naming that view. If notificationContent
      // exists but tvTitle does not, the thrown message names tvTitle.
      missingId: {
          id = R.id.notificationContent;
          if (((TextView) ViewBindings.findChildViewById(rootView, R.id.notificationContent)) != null) {
              id = R.id.tvTitle;
              if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle)) != null) {
                  return new UpgradeLayoutUpdateNotificationHeadUpBinding((LinearLayout) rootView);
              }
          }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static UpgradeLayoutUpdateNotificationHeadUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpgradeLayoutUpdateNotificationHeadUpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. addView runs on it when attachToParent is true,
    // so it must then be non-null.
    View root = inflater.inflate(NPFog.d(2124733006), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
