/*
 * Binds the debug settings screen. inflate builds the tree from a layout id, and bind checks that
 * listView, toolbar and txtResetConnection exist. Only the root RelativeLayout is kept. The first
 * child that is not found ends in a NullPointerException named after its resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class ActivitySettingDebugBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public ActivitySettingDebugBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivitySettingDebugBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySettingDebugBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added to parent only on request. A true flag
    // with a null parent throws at addView.
    View root = inflater.inflate(NPFog.d(2124732449), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySettingDebugBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    RelativeLayout layout = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = (ListView) AppUtils.findViewByIdRecursive(id, rootView);
      if (listView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtResetConnection;
      TextView txtResetConnection = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (txtResetConnection == null) {
        break missingId;
      }

      // The three children are dropped once found; only the cast root is stored.
      return new ActivitySettingDebugBinding(layout);
    }
    // id names the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
