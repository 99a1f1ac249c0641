/*
 * View binding for the main grid header layout: inflate creates it, and bind checks nineteen
 * descendant IDs in turn before wrapping the LinearLayout root, the only view it keeps. A labeled
 * block carries the ID of the first missing view out of the checks, so a single throw at the end
 * reports it; for example, it names ivClean when both ivClean and tvVideo are absent. The
 * empty_feedback child is also passed to ZlItemFeedbackBinding.bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ZlMainGridHeaderBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ZlMainGridHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  /**
   * Returns the root of the inflated binding layout.
   *
   * @return The root View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZlMainGridHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZlMainGridHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so root is the header layout itself,
    // which bind casts. Passing attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.zl_main_grid_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZlMainGridHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_space;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.empty_feedback;
      View emptyFeedback = ViewBindings.findChildViewById(rootView, id);
      if (emptyFeedback == null) {
        break missingId;
      }
      // The returned binding is discarded, so the call matters only for its effects. Anything it
      // throws propagates out of this method instead of producing the missing-ID message below.
      ZlItemFeedbackBinding.bind(emptyFeedback);

      id = R.id.empty_text_label;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The three guideline IDs are checked like any other view, so removing one from the layout
      // makes bind throw even though nothing here uses it.
      id = R.id.guideline;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.guideline2;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.guideline3;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ivClean;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ivCleanNew;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ivPrivate;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ivPrivateNew;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ivRecent;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.loading_view;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.lottie_circle_icon;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.top_space;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvClean;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvPrivate;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvRecent;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. A root that is not a LinearLayout fails
      // here with a ClassCastException.
      return new ZlMainGridHeaderBinding((LinearLayout) rootView);
    }
    // id still holds the ID that failed, because every break comes right after the assignment
    // whose lookup is being tested.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
