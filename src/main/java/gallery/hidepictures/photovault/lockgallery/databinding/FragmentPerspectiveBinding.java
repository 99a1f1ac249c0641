/*
 * Wraps the inflated perspective layout, whose root is a LinearLayout, and exposes its two text
 * views and its ruler as final fields. The inflate methods build the view tree and pass it to
 * bind. bind checks each required child by id in a fixed order and throws on the first one that is
 * absent. The binding is built only after every check has passed.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ga.editor.basecommon.widget.TypeFaceTextView;
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView;

import np.NPFog;

public final class FragmentPerspectiveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypeFaceTextView endText;

  @NonNull
  public final TypeFaceTextView startText;

  @NonNull
  public final ScrollRulerView rulerView;

  public FragmentPerspectiveBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFaceTextView startText, @NonNull TypeFaceTextView endText,
      @NonNull ScrollRulerView rulerView) {
    this.rootView = rootView;
    this.endText = endText;
    this.startText = startText;
    this.rulerView = rulerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPerspectiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362318;
      // The container is looked up only to require that it exists and is not stored. If it is
      // removed from the layout, bind throws here.
      LinearLayout fragmentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = 2131363494;
      TypeFaceTextView startText = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = 2131363495;
      TypeFaceTextView endText = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = 2131363721;
      ScrollRulerView rulerView = (ScrollRulerView) ViewBindings.findChildViewById(rootView, id);
      if (rulerView == null) {
        break missingId;
      }

      // The root is cast only after all lookups have succeeded. A missing child is therefore
      // reported before a wrong root type could raise ClassCastException.
      return new FragmentPerspectiveBinding((LinearLayout) rootView, startText, endText, rulerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPerspectiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPerspectiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout's own root rather than the
    // parent. A non-null parent still supplies layout params. Attaching is done separately below.
    View root = inflater.inflate(NPFog.d(2124732735), parent, false);
    // When attachToParent is true, parent must be non-null. bind runs after addView, so a failed
    // check throws with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
