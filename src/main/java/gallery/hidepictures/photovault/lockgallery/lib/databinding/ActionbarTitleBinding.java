/*
 * Binding for an action bar title whose layout root is a single TextView. There are no child views
 * to look up, so binding is just a cast of the root.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.NPFog;

public final class ActionbarTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ActionbarTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. Attachment happens through addView when
    // requested, and that needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732416), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarTitleBinding bind(@NonNull View rootView) {
    // This explicit check gives a named NullPointerException before the cast. A root that is not a
    // TextView instead fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;
    return new ActionbarTitleBinding(view);
  }
}
