/*
 * Typed access to a screen with a button, a nested loading binding and a toolbar. inflate builds
 * and optionally attaches the tree, then bind checks four ids under the root in order and throws
 * on the first one absent. fcvMain must be present but is kept in no field; the loading view is
 * exposed as its nested binding rather than as a raw view.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import np.NPFog;

@SuppressWarnings("all")
public final class ActivityThirdBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Nested binding created in bind from the view under its id, so callers reach its children
   * through it.
   */
  @NonNull
  public final LayoutMainLoadingBinding loading;

  @NonNull
  public final Toolbar toolbar;

  public ActivityThirdBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull LayoutMainLoadingBinding loading, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.loading = loading;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching follows under the flag and then requires a
    // non-null parent.
    View root = inflater.inflate(NPFog.d(2124732506), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Labeled block: each null lookup breaks to the throw, and id still holds the failing value.
    missingId: {
      id = 2131362079;
      Button button = (Button) AppUtils.findViewByIdRecursive(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = 2131362631;
      // Must exist for bind to succeed, though the binding keeps no reference to it.
      FragmentContainerView fcvMain = (FragmentContainerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (fcvMain == null) {
        break missingId;
      }

      id = 2131363044;
      View loading = AppUtils.findViewByIdRecursive(id, rootView);
      if (loading == null) {
        break missingId;
      }
      // Anything the nested bind throws leaves this method directly, not through the missing-id
      // message.
      LayoutMainLoadingBinding binding_loading = LayoutMainLoadingBinding.bind(loading);

      id = 2131364137;
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // Root cast to RelativeLayout happens only after every lookup passed.
      return new ActivityThirdBinding((RelativeLayout) rootView, button, binding_loading, toolbar);
    }
    // Turns the failing id into its resource name for the message; an unknown id makes Resources
    // throw NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
