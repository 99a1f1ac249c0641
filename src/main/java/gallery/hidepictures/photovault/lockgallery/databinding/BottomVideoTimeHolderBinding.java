/*
 * Wraps an inflated tree with a RelativeLayout root. bind finds the played and remaining TextViews
 * and the SeekBar and stores them as fields; inflate builds the tree from the NPFog.d layout id
 * first. rootView and timeHolder end up as the same object, so code may use either field.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import np.NPFog;

public final class BottomVideoTimeHolderBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final TextView played;

  public final TextView remaining;

  public final SeekBar seekBar;

  public final RelativeLayout timeHolder;

  public BottomVideoTimeHolderBinding(RelativeLayout rootView, TextView played,
      TextView remaining, SeekBar seekBar, RelativeLayout timeHolder) {
    this.rootView = rootView;
    this.played = played;
    this.remaining = remaining;
    this.seekBar = seekBar;
    this.timeHolder = timeHolder;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BottomVideoTimeHolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BottomVideoTimeHolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732484), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BottomVideoTimeHolderBinding bind(View rootView) {
    int id;
    // id follows the lookup in progress. A null breaks out with id naming that view, and the
    // lookups stop at the first miss.
    missingId: {
      id = 2131364483;
      TextView played = (TextView) AppUtils.findViewByIdRecursive(2131364483, rootView);
      if (played == null) {
        break missingId;
      }

      id = 2131364486;
      TextView remaining = (TextView) AppUtils.findViewByIdRecursive(2131364486, rootView);
      if (remaining == null) {
        break missingId;
      }

      id = 2131364497;
      SeekBar seekBar = (SeekBar) AppUtils.findViewByIdRecursive(2131364497, rootView);
      if (seekBar == null) {
        break missingId;
      }

      // The root layout is itself the time holder.
      RelativeLayout timeHolder = (RelativeLayout) rootView;

      // The same RelativeLayout is passed twice, filling both rootView and timeHolder. The cast
      // above runs only after all three children are found.
      return new BottomVideoTimeHolderBinding(timeHolder, played, remaining, seekBar, timeHolder);
    }
    // The result is a NullPointerException whose message ends with the resource name found for id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
