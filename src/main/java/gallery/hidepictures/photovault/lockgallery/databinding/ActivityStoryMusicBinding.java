/*
 * Binds the story music screen, whose root is a ConstraintLayout. inflate builds the tree, and
 * bind finds four children, all of which it stores. The title and toolbar are looked up under the
 * ids story_music_title and story_music_toolbar. A missing child stops the lookups and throws a
 * NullPointerException naming its resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ActivityStoryMusicBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final View separatorView;

  public final Toolbar toolbar;

  public final TypeFaceTextView titleText;

  /**
   * Parameter order is recyclerView, separatorView, titleText, toolbar, which matches the lookup
   * order in bind.
   */
  public ActivityStoryMusicBinding(ConstraintLayout rootView,
      RecyclerView recyclerView, View separatorView,
      TypeFaceTextView titleText, Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.separatorView = separatorView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivityStoryMusicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityStoryMusicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when asked. That path needs a
    // non-null parent.
    View root = inflater.inflate(NPFog.d(2124732509), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityStoryMusicBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator_view;
      // The result is kept as a plain View with no cast, so any view type under separator_view is
      // accepted.
      View separatorView = AppUtils.findViewByIdRecursive(id, rootView);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.story_music_title;
      TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.story_music_toolbar;
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all lookups succeed; a root of another type
      // throws ClassCastException here.
      return new ActivityStoryMusicBinding((ConstraintLayout) rootView, recyclerView, separatorView,
          titleText, toolbar);
    }
    // If story_music_toolbar is absent, for example, id is R.id.story_music_toolbar and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
