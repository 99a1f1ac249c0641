/*
 * Binds the story cover screen. inflate builds the view tree, and bind checks containerView,
 * toolbar and title_text in that order. It stores toolbar and titleText together with the root
 * RelativeLayout; containerView is required but not kept. A missing child stops the checks and
 * produces a NullPointerException that names its resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ActivityStoryCoverBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final Toolbar toolbar;

  public final TypeFaceTextView titleText;

  public ActivityStoryCoverBinding(RelativeLayout rootView,
      Toolbar toolbar, TypeFaceTextView titleText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityStoryCoverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStoryCoverBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the inflater returns this layout's own root. addView then attaches it
    // only if the caller asked, which requires a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732450), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStoryCoverBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.containerView;
      FragmentContainerView containerView =
          (FragmentContainerView) AppUtils.findViewByIdRecursive(id, rootView);
      // containerView is checked only for presence and is not passed to the constructor.
      if (containerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a wrong root type surfaces as
      // ClassCastException at this point.
      return new ActivityStoryCoverBinding((RelativeLayout) rootView, toolbar, titleText);
    }
    // If title_text is the missing child, id is R.id.title_text here and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
