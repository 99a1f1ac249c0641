/*
 * Binds a RelativeLayout layout with an app bar, a fragment container, an indicator, a toolbar, a
 * touch layer and a ViewPager2, and keeps the root and four of these. bind checks six children in
 * a fixed order and throws a NullPointerException that names the first one not found. inflate
 * creates the layout from a resource id and always ends in bind, so both routes demand the same
 * set of children.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import np.NPFog;

public final class ActivityImgSelectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A plain View, so no cast is applied when it is looked up; any view type under this id is
   * accepted.
   */
  @NonNull
  public final View touchLayer;

  @NonNull
  public final ViewPager2 vp;

  public ActivityImgSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull MagicIndicator indicator, @NonNull Toolbar toolbar, @NonNull View touchLayer,
      @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.toolbar = toolbar;
    this.touchLayer = touchLayer;
    this.vp = vp;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgSelectBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    missingId: {
      id = 2131361942;
      // The app bar and the fragment container after it must both exist for bind to succeed,
      // though the binding keeps neither.
      AppBarLayout appbar = (AppBarLayout) AppUtils.findChildViewById(id, rootView);
      if (appbar == null) {
        break missingId;
      }

      id = 2131362679;
      FragmentContainerView flContainer = (FragmentContainerView) AppUtils.findChildViewById(id, rootView);
      if (flContainer == null) {
        break missingId;
      }

      id = 2131363265;
      MagicIndicator indicator = (MagicIndicator) AppUtils.findChildViewById(id, rootView);
      if (indicator == null) {
        break missingId;
      }

      id = 2131364137;
      // A view under this id that is not an androidx Toolbar makes the cast throw
      // ClassCastException rather than take the missing-view path.
      Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364513;
      View touchLayer = AppUtils.findChildViewById(id, rootView);
      if (touchLayer == null) {
        break missingId;
      }

      id = 2131364515;
      ViewPager2 vp = (ViewPager2) AppUtils.findChildViewById(id, rootView);
      if (vp == null) {
        break missingId;
      }

      // The arguments follow the constructor order indicator, toolbar, touchLayer, vp, and the
      // root is cast to RelativeLayout only at this point.
      return new ActivityImgSelectBinding((RelativeLayout) rootView, indicator, toolbar, touchLayer,
          vp);
    }
    // Reached only through a break; getResourceName turns the saved id into package:type/entry
    // form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityImgSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root that bind expects;
    // attaching, if asked, is done by hand below.
    View root = inflater.inflate(NPFog.d(2124732460), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
