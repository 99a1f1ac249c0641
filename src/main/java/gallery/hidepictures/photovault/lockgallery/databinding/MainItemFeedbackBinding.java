/*
 * Inflates a layout whose resource id comes from NPFog.d and wraps its RelativeLayout root. No
 * child views are looked up. Both inflate overloads end in bind, which only checks for null and
 * casts.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.NPFog;

public final class MainItemFeedbackBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public MainItemFeedbackBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732883), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemFeedbackBinding bind(@NonNull View rootView) {
    // A null view is rejected with the message "rootView"; a view that is not a RelativeLayout
    // fails on the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MainItemFeedbackBinding((RelativeLayout) rootView);
  }
}
