/*
 * Gives typed access to a LinearLayout root and its two TypeFaceTextView children, built either
 * from a fresh inflation or from a view tree that already exists. Both inflate overloads end in
 * bind, which looks up each child by id and throws instead of building the object when one is
 * absent, so every field is non-null once a binding is returned.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

public final class FragmentStitchBinding implements ViewBinding {
  @NonNull
  public final TypeFaceTextView firstTextView;
  @NonNull
  public final LinearLayout root;
  @NonNull
  public final TypeFaceTextView secondTextView;

  public FragmentStitchBinding(@NonNull LinearLayout linearLayout, @NonNull TypeFaceTextView typeFaceTextView, @NonNull TypeFaceTextView typeFaceTextView2) {
    this.root = linearLayout;
    this.firstTextView = typeFaceTextView;
    this.secondTextView = typeFaceTextView2;
  }

  @NonNull
  public static FragmentStitchBinding bind(@NonNull View view) {
    LinearLayout linearLayout = (LinearLayout) view;
    // i is set to each id just before its lookup, so after a null result it names the missing
    // view; if the first view is found and the second is not, i is 2131363940 when the throw is
    // reached.
    int i = 2131363939;
    TypeFaceTextView firstView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131363939, view);
    if (firstView != null) {
      i = 2131363940;
      TypeFaceTextView secondView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131363940, view);
      if (secondView != null) {
        return new FragmentStitchBinding(linearLayout, firstView, secondView);
      }
    }
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FragmentStitchBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentStitchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    // attachToRoot is false so inflate returns the new layout itself, which bind needs as its
    // root; the flag z then decides whether it is added to viewGroup.
    View view = layoutInflater.inflate(NPFog.d(2124732725), viewGroup, false);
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
