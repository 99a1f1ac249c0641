/*
 * Binds a content layout holding a LinearLayout header, two date text views, a
 * FastScrollRecyclerView and a FastStickView under a RelativeLayout root. bind checks the five ids
 * in order and returns a binding with only the root, so callers fetch children from getRoot().
 * inflate creates the views, attaches them if asked, and binds.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll.views.FastScrollRecyclerView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView;

import np.NPFog;

public final class RecycleContentViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public RecycleContentViewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * id tracks the lookup in progress, in the order abl, dateNumb, dateTitle, mFastScroller,
   * v_shift_down. The first null breaks out with id still naming that view; for example,
   * v_shift_down is named if the four views before it exist.
   */
  @NonNull
  public static RecycleContentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.abl;
      LinearLayout abl = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.abl, rootView);
      if (abl == null) {
        break missingId;
      }

      id = R.id.dateNumb;
      AppCompatTextView dateNumb = (AppCompatTextView) AppUtils.findViewByIdRecursive(R.id.dateNumb, rootView);
      if (dateNumb == null) {
        break missingId;
      }

      id = R.id.dateTitle;
      AppCompatTextView dateTitle = (AppCompatTextView) AppUtils.findViewByIdRecursive(R.id.dateTitle, rootView);
      if (dateTitle == null) {
        break missingId;
      }

      // The root cast sits after the three header lookups, so a wrong root type fails with
      // ClassCastException only once abl, dateNumb and dateTitle are found.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.mFastScroller;
      FastScrollRecyclerView mFastScroller = (FastScrollRecyclerView) AppUtils.findViewByIdRecursive(R.id.mFastScroller, rootView);
      if (mFastScroller == null) {
        break missingId;
      }

      id = R.id.v_shift_down;
      FastStickView vShiftDown = (FastStickView) AppUtils.findViewByIdRecursive(R.id.v_shift_down, rootView);
      if (vShiftDown == null) {
        break missingId;
      }

      return new RecycleContentViewBinding(rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RecycleContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflation always happens detached, and
   * the root is added to the parent afterwards.
   */
  @NonNull
  public static RecycleContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732984), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
