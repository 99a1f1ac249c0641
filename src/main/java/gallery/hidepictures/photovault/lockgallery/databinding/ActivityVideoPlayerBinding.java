/*
 * Binding for the video player screen that exposes only the root and a TextureView, yet bind
 * requires seven ids under the root. inflate builds and optionally attaches the tree, then calls
 * bind, which checks the ids in order and throws on the first one absent. Six lookups serve only
 * as presence and type checks, and the root is cast partway through the sequence.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alexvasilkov.gestures.views.GestureFrameLayout;

import gallery.hidepictures.photovault.lockgallery.ss.views.MediaSideScroll;

import np.NPFog;

@SuppressWarnings("all")
public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The TextureView found under its id; it is the only child the binding keeps.
   */
  @NonNull
  public final TextureView surface;

  public ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextureView surface) {
    this.rootView = rootView;
    this.surface = surface;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attaching comes next and needs a non-null parent when the
    // flag is true.
    View root = inflater.inflate(NPFog.d(2124732500), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Labeled block: each null lookup breaks out to the throw, leaving id set to the failing
    // value.
    missingId: {
      // The first four lookups run before the root cast, so a missing id among them is reported
      // even when the root is not a RelativeLayout.
      id = 2131363834;
      TextView tvDown = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvDown == null) {
        break missingId;
      }

      id = 2131364147;
      ImageView ivBottomFade = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (ivBottomFade == null) {
        break missingId;
      }

      id = 2131364481;
      TextView tvReplay = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (tvReplay == null) {
        break missingId;
      }

      id = 2131364482;
      MediaSideScroll mediaSideScrollBase = (MediaSideScroll) AppUtils.findViewByIdRecursive(id, rootView);
      if (mediaSideScrollBase == null) {
        break missingId;
      }

      // The cast comes after four lookups: a root of another type throws ClassCastException here,
      // before the last three ids are checked.
      RelativeLayout rlPlayerVideo = (RelativeLayout) rootView;

      id = 2131364501;
      TextureView surface = (TextureView) AppUtils.findViewByIdRecursive(id, rootView);
      if (surface == null) {
        break missingId;
      }

      id = 2131364502;
      // Cast to the gestures library's GestureFrameLayout, so another view class under this id
      // fails in bind.
      GestureFrameLayout surfaceContainer = (GestureFrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = 2131364505;
      MediaSideScroll videoBrightness = (MediaSideScroll) AppUtils.findViewByIdRecursive(id, rootView);
      if (videoBrightness == null) {
        break missingId;
      }

      // The constructor receives the root cast above, not a fresh cast of rootView.
      return new ActivityVideoPlayerBinding(rlPlayerVideo, surface);
    }
    // Resolves the failing id to its resource name for the message; an unknown id makes Resources
    // throw NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
