/*
 * Wraps a RelativeLayout root whose layout must contain a FragmentContainerView and a
 * TypeFaceTextView; bind checks both ids but keeps only the root, so the binding exposes nothing
 * beyond getRoot.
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
import androidx.fragment.app.FragmentContainerView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class FragmentUnorganizedListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  public FragmentUnorganizedListBinding(@NonNull RelativeLayout relativeLayout) {
    this.root = relativeLayout;
  }

  @NonNull
  public static FragmentUnorganizedListBinding bind(@NonNull View view) {
    // i names the id being checked, so a missing FragmentContainerView reports 2131362631 and a
    // missing text view reports 2131364277.
    int i = 2131362631;
    if (((FragmentContainerView) AppUtils.findViewByIdRecursive(2131362631, view)) != null) {
      i = 2131364277;
      if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364277, view)) != null) {
        // The root cast happens only after both checks pass.
        return new FragmentUnorganizedListBinding((RelativeLayout) view);
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FragmentUnorganizedListBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentUnorganizedListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    // attachToRoot is false so bind receives the layout's own root; adding it to viewGroup when z
    // is true needs viewGroup to be non-null.
    View view = layoutInflater.inflate(NPFog.d(2124732722), viewGroup, false);
    if (z) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  @NonNull
  @Override // viewbinding.ViewBinding
  public final View getRoot() {
    return this.root;
  }
}
