/*
 * Binds a delete-folder confirmation dialog. Its root is a RelativeLayout holding a nested
 * sub-layout, a message view and a title. inflate loads the layout id from NPFog.d, can attach the
 * root to a parent, and passes it to bind. bind casts the root first, wraps the view under
 * 2131363048 in its own LayoutBottomBtn2Binding, then requires the message and title views. A
 * missing view causes a NullPointerException naming its resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogConfirmDeleteFolderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A nested binding for the sub-layout found under 2131363048, so callers reach its views through
   * this field rather than by looking them up from the root.
   */
  @NonNull
  public final LayoutBottomBtn2Binding bottomButtons;

  @NonNull
  public final MyTextView messageView;

  @NonNull
  public final TypeFaceTextView titleView;

  public DialogConfirmDeleteFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBottomBtn2Binding bottomButtons, @NonNull MyTextView messageView,
      @NonNull TypeFaceTextView titleView) {
    this.rootView = rootView;
    this.bottomButtons = bottomButtons;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmDeleteFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDeleteFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result. parent only contributes layout params here.
    View root = inflater.inflate(NPFog.d(2124732560), parent, false);
    // A true attachToParent requires a non-null parent. The root is added before bind, so it stays
    // attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDeleteFolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong class fails with
      // ClassCastException even when every child exists.
      RelativeLayout rootView2 = (RelativeLayout) rootView;
      id = 2131363048;
      View bottomButtons = AppUtils.findViewByIdRecursive(2131363048, rootView);
      if (bottomButtons == null) {
        break missingId;
      }
      // Called only after the null check. Anything LayoutBottomBtn2Binding.bind throws for the
      // sub-layout propagates out of this bind unchanged.
      LayoutBottomBtn2Binding bottomButtonsBinding = LayoutBottomBtn2Binding.bind(bottomButtons);

      id = 2131363348;
      MyTextView message = (MyTextView) AppUtils.findViewByIdRecursive(2131363348, rootView);
      if (message == null) {
        break missingId;
      }

      id = 2131363350;
      TypeFaceTextView titleView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131363350, rootView);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed and the nested binding has been built.
      return new DialogConfirmDeleteFolderBinding(rootView2, bottomButtonsBinding, message,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
