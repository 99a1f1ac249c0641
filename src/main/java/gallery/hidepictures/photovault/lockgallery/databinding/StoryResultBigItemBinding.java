/*
 * Wraps a big result item whose root is a ConstraintLayout. bind verifies four children in order:
 * atvTitle, atvTitle2, cardView1, then mediaView. It keeps only the root, so callers must look up
 * children themselves. inflate feeds a freshly inflated root into bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class StoryResultBigItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public StoryResultBigItemBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static StoryResultBigItemBinding bind(View rootView) {
      int id;
      missingId: {
          id = R.id.atvTitle;
          if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.atvTitle)) != null) {
              id = R.id.atvTitle2;
              if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.atvTitle2)) != null) {
                  id = R.id.cardView1;
                  if (((CardView) ViewBindings.findChildViewById(rootView, R.id.cardView1)) != null) {
                      // The root is cast after cardView1 is found but before mediaView is checked.
                      // A root of another type fails here with ClassCastException even if
                      // mediaView is present.
                      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
                      if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.mediaView)) != null) {
                          return new StoryResultBigItemBinding(rootView2);
                      }
                      // Unlike the earlier steps, the mediaView id is assigned only after its
                      // lookup fails. The error message still names mediaView because nothing else
                      // changes id before the throw.
                      id = R.id.mediaView;
                  }
              }
          }
      }
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static StoryResultBigItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static StoryResultBigItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732964), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
