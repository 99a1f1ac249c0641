/*
 * Inflates a LinearLayout notification layout, loaded under its own NPFog.d id, and requires the
 * children iconLogo (ImageView), tvContentNotify and tvTitleNotify (TextViews). The lookups only
 * validate the layout; the binding keeps just the root. The single-argument inflate delegates with
 * a null parent, and each path finishes in bind, which throws naming the first missing id.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class Miui12NightLayoutNotificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public Miui12NightLayoutNotificationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Miui12NightLayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Miui12NightLayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732920), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Miui12NightLayoutNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries out the id that failed. If both text views are
    // missing, only tvContentNotify is reported, because it is checked before tvTitleNotify.
    missingId: {
      id = R.id.iconLogo;
      ImageView iconLogo = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (iconLogo == null) {
        break missingId;
      }

      id = R.id.tvContentNotify;
      TextView tvContentNotify = (TextView) AppUtils.findChildViewById(id, rootView);
      if (tvContentNotify == null) {
        break missingId;
      }

      id = R.id.tvTitleNotify;
      TextView tvTitleNotify = (TextView) AppUtils.findChildViewById(id, rootView);
      if (tvTitleNotify == null) {
        break missingId;
      }

      // Reached only after all three children are found; the root is then cast to LinearLayout and
      // wrapped.
      return new Miui12NightLayoutNotificationBinding((LinearLayout) rootView);
    }
    // The message joins a fixed prefix with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
