/*
 * Wraps an inflated LinearLayout tree after bind checks five required children under fixed ids:
 * three TextViews, an ImageView and a nested LinearLayout. inflate creates the tree and delegates
 * to bind. The binding keeps only the root, so none of the five children are reachable from its
 * fields.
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

import np.NPFog;

public final class LayoutNotifyStoryExpandedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutNotifyStoryExpandedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyStoryExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyStoryExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here; addView below attaches the view when asked.
    View root = inflater.inflate(NPFog.d(2124732857), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyStoryExpandedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131362587;
      // Shares ids 2131362588 and 2131362591 with the other notification bindings here, adds
      // 2131362587 and 2131362590, and does not check 2131362589.
      TextView textView = (TextView) AppUtils.findViewByIdRecursive(2131362587, rootView);
      if (textView == null) {
        break missingId;
      }

      id = 2131362588;
      ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(2131362588, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362590;
      TextView secondTextView = (TextView) AppUtils.findViewByIdRecursive(2131362590, rootView);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131362591;
      TextView thirdTextView = (TextView) AppUtils.findViewByIdRecursive(2131362591, rootView);
      if (thirdTextView == null) {
        break missingId;
      }

      id = 2131363701;
      // This is the fifth and last check; a view of another class under this id throws
      // ClassCastException from the cast.
      LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363701, rootView);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast after all five checks, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new LayoutNotifyStoryExpandedBinding((LinearLayout) rootView);
    }
    // Example: if only the last lookup returns null, id is 2131363701 and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
