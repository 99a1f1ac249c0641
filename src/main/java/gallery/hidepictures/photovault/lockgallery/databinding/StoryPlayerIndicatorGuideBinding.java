/*
 * Wraps the root of an indicator-guide layout. inflate produces the root, and bind requires
 * tvIndicatorGuide and then ivIndicatorGuide to exist before wrapping it. Neither child is stored,
 * and rootView and layout hold the same object.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class StoryPlayerIndicatorGuideBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout layout;

  public StoryPlayerIndicatorGuideBinding(ConstraintLayout rootView, ConstraintLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static StoryPlayerIndicatorGuideBinding bind(View rootView) {
      int id;
      // Checks run in a fixed order, and id always holds the id being tested. If tvIndicatorGuide
      // is found but ivIndicatorGuide is not, the thrown message names ivIndicatorGuide.
      missingId: {
          id = R.id.tvIndicatorGuide;
          if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tvIndicatorGuide)) != null) {
              id = R.id.ivIndicatorGuide;
              if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivIndicatorGuide)) != null) {
                  ConstraintLayout layout = (ConstraintLayout) rootView;
                  return new StoryPlayerIndicatorGuideBinding(layout, layout);
              }
          }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static StoryPlayerIndicatorGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StoryPlayerIndicatorGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the root by itself. addView runs only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732971), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
