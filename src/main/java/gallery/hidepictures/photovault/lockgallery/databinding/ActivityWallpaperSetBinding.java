/*
 * Typed access to the wallpaper setting screen: inflate builds the tree, optionally attaches it to
 * a parent, and passes the root to bind. bind looks up five ids under the root in order and throws
 * with the first missing one's resource name; every found view is stored. The constructor runs
 * only when all five are present, so the fields of a binding returned by bind are non-null.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.ClipViewLayout;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

@SuppressWarnings("all")
public final class ActivityWallpaperSetBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to FrameLayout after every lookup.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TypeFaceTextView typeFaceTextView;

  /**
   * Typed as the project's ClipViewLayout, so a plain image view under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ClipViewLayout imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final View overlayView;

  /**
   * Stores the references as given; bind calls it only after all five lookups passed.
   */
  public ActivityWallpaperSetBinding(@NonNull FrameLayout rootView,
      @NonNull TypeFaceTextView typeFaceTextView, @NonNull ClipViewLayout imageView,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView preview, @NonNull View overlayView) {
    this.rootView = rootView;
    this.typeFaceTextView = typeFaceTextView;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.preview = preview;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; a true attach flag then needs a non-null parent for
    // addView.
    View root = inflater.inflate(NPFog.d(2124732501), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. overlayView is taken as a plain View, so any view type with
   * that id is accepted.
   */
  @NonNull
  public static ActivityWallpaperSetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Labeled block: a null lookup breaks to the throw, and id still holds that lookup's value.
    missingId: {
      // If this first lookup fails, the message names the entry for 2131362045.
      id = 2131362045;
      TypeFaceTextView typeFaceTextView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (typeFaceTextView == null) {
        break missingId;
      }

      id = 2131362246;
      ClipViewLayout imageView = (ClipViewLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362641;
      RelativeLayout relativeLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (relativeLayout == null) {
        break missingId;
      }

      id = 2131362997;
      ImageView preview = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (preview == null) {
        break missingId;
      }

      id = 2131363821;
      View overlayView = AppUtils.findViewByIdRecursive(id, rootView);
      if (overlayView == null) {
        break missingId;
      }

      // A root of another type fails here with ClassCastException rather than the missing-id
      // error.
      return new ActivityWallpaperSetBinding((FrameLayout) rootView, typeFaceTextView, imageView, relativeLayout, preview,
          overlayView);
    }
    // An id absent from the resources makes getResourceName throw NotFoundException instead of
    // this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
