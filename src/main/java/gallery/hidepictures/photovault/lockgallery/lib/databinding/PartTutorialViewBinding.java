/*
 * Binds a LinearLayout that holds a CircleIndicator and an RtlViewPager and exposes both. inflate
 * builds the tree from its layout resource and calls bind, which requires the indicator id and
 * then the pager id. It returns the binding only if both resolve. The first missing id is reported
 * by resource name in a NullPointerException.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.RtlViewPager;

import me.relex.circleindicator.CircleIndicator;

import np.NPFog;

public final class PartTutorialViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final RtlViewPager pager;

  public PartTutorialViewBinding(@NonNull LinearLayout rootView,
      @NonNull CircleIndicator indicator, @NonNull RtlViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PartTutorialViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static PartTutorialViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732932), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartTutorialViewBinding bind(@NonNull View rootView) {
    // The indicator is checked first, so if both views are missing the message names 2131362829
    // and the pager is never looked up.
    int id;
    missingId: {
      id = 2131362829;
      CircleIndicator textView = (CircleIndicator) AppUtils.findViewByIdRecursive(2131362829, rootView);;
      if (textView == null) {
        break missingId;
      }

      id = 2131364532;
      RtlViewPager textView2 = (RtlViewPager) AppUtils.findViewByIdRecursive(2131364532, rootView);;
      if (textView2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new PartTutorialViewBinding((LinearLayout) rootView, textView,
          textView2);
    }
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
