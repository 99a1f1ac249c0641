package gallery.hidepictures.photovault.lockgallery.databinding;

import Bc.g_2;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

/**
 * Requires a button text, an icon and a title. Only the LinearLayout root is exposed.
 */
public final class UpgradeLayoutUpdateNotificationOneLineBinding implements ViewBinding {
  public final LinearLayout rootView;

  public UpgradeLayoutUpdateNotificationOneLineBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View b() {
    return rootView;
  }

  /**
   * tvIcon is looked up as an ImageView despite its name, so the layout element with that ID must
   * be an ImageView. The checks stop at the first missing view.
   */
  public static UpgradeLayoutUpdateNotificationOneLineBinding bind(View rootView) {
      int id;
      missingId: {
          id = R.id.tvButton;
          if (((TextView) g_2.q(R.id.tvButton, rootView)) != null) {
              id = R.id.tvIcon;
              if (((ImageView) g_2.q(R.id.tvIcon, rootView)) != null) {
                  id = R.id.tvTitle;
                  if (((TextView) g_2.q(R.id.tvTitle, rootView)) != null) {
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

  /**
   * Attaching is optional, and passing true requires a parent.
   */
  public static UpgradeLayoutUpdateNotificationOneLineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124733007), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
