/*
 * Wraps the root of a horizontal slide-guide layout. The inflate overloads inflate the layout and
 * pass the root to bind. bind checks that three child views exist and then wraps the root. The
 * checked children are not kept, and both fields hold the same root object.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class StoryPlayerHSlideGuideBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout layout;

  public StoryPlayerHSlideGuideBinding(ConstraintLayout rootView, ConstraintLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static StoryPlayerHSlideGuideBinding bind(View rootView) {
      int id;
      // Each step stores an id before looking it up, so when a lookup returns null and control
      // leaves the labelled block, id names the first view that is absent. For example, a root
      // with containerView but no tvSlideGuide throws an error naming tvSlideGuide.
      missingId: {
          id = R.id.containerView;
          if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.containerView)) != null) {
              id = R.id.tvSlideGuide;
              if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvSlideGuide)) != null) {
                  id = R.id.ivSlideGuide;
                  if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivSlideGuide)) != null) {
                      ConstraintLayout layout = (ConstraintLayout) rootView;
                      return new StoryPlayerHSlideGuideBinding(layout, layout);
                  }
              }
          }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static StoryPlayerHSlideGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StoryPlayerHSlideGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is always inflated with attach false, and parent only supplies layout params.
    // Attaching happens only through the explicit addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(NPFog.d(2124732970), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
