/*
 * Provides typed access to the views of a language-choice dialog, with two buttons and a
 * RecyclerView. inflate loads the layout id from NPFog.d and can add the root to a parent, then
 * calls bind. bind requires four children and throws on the first one missing, naming it by
 * resource name. The constructor keeps the FrameLayout root and three of those views.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogChangeLanguageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TypeFaceButton firstButton;

  @NonNull
  public final TypeFaceButton secondButton;

  /**
   * A plain RecyclerView reference. Its adapter and layout manager are not set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public DialogChangeLanguageBinding(@NonNull FrameLayout rootView,
      @NonNull TypeFaceButton firstButton, @NonNull TypeFaceButton secondButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root comes back for bind. When attachToParent is
    // true, the add below does the attaching, and parent must be non-null for it.
    View root = inflater.inflate(NPFog.d(2124732570), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The four lookups run in a fixed order and the first null one wins. For example, if both
    // 2131362092 and 2131363032 are missing, the message names only 2131362092.
    missingId: {
      id = 2131361927;
      TypeFaceTextView titleView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131361927, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362092;
      TypeFaceButton firstButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362092, rootView);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131362132;
      TypeFaceButton secondButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362132, rootView);
      if (secondButton == null) {
        break missingId;
      }

      id = 2131363032;
      RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(2131363032, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException after the
      // lookups have passed.
      return new DialogChangeLanguageBinding((FrameLayout) rootView, firstButton, secondButton,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
