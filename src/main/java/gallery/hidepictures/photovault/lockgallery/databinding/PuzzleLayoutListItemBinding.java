/*
 * Binds a list item that wraps a SquarePuzzleView inside a FrameLayout root. bind requires the
 * puzzle_view child and stores it next to the root. inflate builds the layout and passes it to
 * bind.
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

import com.lanbetec.photo.puzzle.SquarePuzzleView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class PuzzleLayoutListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The puzzle_view child, kept here so callers need no lookup of their own.
   */
  @NonNull
  public final SquarePuzzleView puzzleView;

  public PuzzleLayoutListItemBinding(@NonNull FrameLayout rootView,
      @NonNull SquarePuzzleView puzzleView) {
    this.rootView = rootView;
    this.puzzleView = puzzleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PuzzleLayoutListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.puzzle_view;
      SquarePuzzleView puzzleView = (SquarePuzzleView) AppUtils.findViewByIdRecursive(R.id.puzzle_view, rootView);
      if (puzzleView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after puzzle_view is found, so a missing child is reported
      // before any type mismatch of the root.
      return new PuzzleLayoutListItemBinding((FrameLayout) rootView, puzzleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PuzzleLayoutListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static PuzzleLayoutListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732990), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
