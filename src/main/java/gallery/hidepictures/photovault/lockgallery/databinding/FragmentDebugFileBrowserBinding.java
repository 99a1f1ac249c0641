/*
 * Binds a LinearLayout-rooted layout with two buttons, a check box, a horizontal scroll view, two
 * linear layouts, a RecyclerView and an info text view into one typed holder. inflate inflates the
 * layout detached, attaches it by hand when asked, and passes its root to bind. bind resolves all
 * eight children in a fixed order and throws, naming the first one missing, so callers never see a
 * partly filled binding.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import np.NPFog;

public final class FragmentDebugFileBrowserBinding implements ViewBinding {

  /**
   * Must be a LinearLayout, because bind casts the view it is given to that type.
   */
  public final LinearLayout rootView;

  /**
   * Both buttons have the same type, so only constructor order tells firstButton from
   * secondButton.
   */
  public final Button firstButton;

  public final Button secondButton;

  public final CheckBox checkBox;

  public final HorizontalScrollView scrollView;

  /**
   * As with the buttons, the two layouts are told apart only by the order they are passed in.
   */
  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final RecyclerView recyclerView;

  public final TextView infoText;

  public FragmentDebugFileBrowserBinding(LinearLayout rootView,
      Button firstButton, Button secondButton, CheckBox checkBox,
      HorizontalScrollView scrollView, LinearLayout firstLayout,
      LinearLayout secondLayout, RecyclerView recyclerView,
      TextView infoText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.checkBox = checkBox;
    this.scrollView = scrollView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.recyclerView = recyclerView;
    this.infoText = infoText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentDebugFileBrowserBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDebugFileBrowserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent; a null parent
    // simply means no layout params are applied.
    View root = inflater.inflate(NPFog.d(2124732681), parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDebugFileBrowserBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so the block can exit with the failing ID already in place.
      id = 2131362077;
      Button firstButton = (Button) AppUtils.findViewByIdRecursive(2131362077, rootView);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362078;
      Button secondButton = (Button) AppUtils.findViewByIdRecursive(2131362078, rootView);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131362170;
      CheckBox checkBox = (CheckBox) AppUtils.findViewByIdRecursive(2131362170, rootView);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362748;
      HorizontalScrollView scrollView = (HorizontalScrollView) AppUtils.findViewByIdRecursive(2131362748, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131363087;
      LinearLayout firstLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363087, rootView);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363121;
      LinearLayout secondLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363121, rootView);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131363723;
      RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(2131363723, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364258;
      TextView infoText = (TextView) AppUtils.findViewByIdRecursive(2131364258, rootView);
      if (infoText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; swapping the two buttons or the two layouts
      // would compile and silently bind the wrong views.
      return new FragmentDebugFileBrowserBinding((LinearLayout) rootView, firstButton, secondButton,
          checkBox, scrollView, firstLayout, secondLayout, recyclerView, infoText);
    }
    // The full resource name of the stored ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
