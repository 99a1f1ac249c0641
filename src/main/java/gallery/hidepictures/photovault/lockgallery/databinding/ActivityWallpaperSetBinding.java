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

/**
 * Binding for the wallpaper setting screen; all five children are stored and none is optional.
 */
@SuppressWarnings("all")
public final class ActivityWallpaperSetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TypeFaceTextView btn;

  @NonNull
  public final ClipViewLayout crop;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final View previewView;

  public ActivityWallpaperSetBinding(@NonNull FrameLayout rootView,
      @NonNull TypeFaceTextView btn, @NonNull ClipViewLayout crop,
      @NonNull RelativeLayout layout, @NonNull ImageView preview, @NonNull View previewView) {
    this.rootView = rootView;
    this.btn = btn;
    this.crop = crop;
    this.layout = layout;
    this.preview = preview;
    this.previewView = previewView;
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
    View root = inflater.inflate(NPFog.d(2124732501), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout. previewView is taken as a plain View, so any view type with
   * that id is accepted.
   */
  @NonNull
  public static ActivityWallpaperSetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = 2131362045;
      TypeFaceTextView btn = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (btn == null) {
        break missingId;
      }

      id = 2131362246;
      ClipViewLayout crop = (ClipViewLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (crop == null) {
        break missingId;
      }

      id = 2131362641;
      RelativeLayout layout = (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (layout == null) {
        break missingId;
      }

      id = 2131362997;
      ImageView preview = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (preview == null) {
        break missingId;
      }

      id = 2131363821;
      View previewView = AppUtils.findViewByIdRecursive(id, rootView);
      if (previewView == null) {
        break missingId;
      }

      return new ActivityWallpaperSetBinding((FrameLayout) rootView, btn, crop, layout, preview,
          previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
