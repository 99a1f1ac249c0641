/*
 * Binds a video page: a MyRelativeLayout root with a progress bar, two text labels, two
 * MediaSideScroll views, control and cover images, a frame image, a TextureView for the video, a
 * GestureFrameLayout and an included time bar. bind looks up each child by id in order, stops at
 * the first absent one, and passes them all to the constructor, so each becomes a public final
 * field. The included time bar is wrapped by BottomVideoTimeHolderBinding.bind and exposed as a
 * nested binding rather than a view.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alexvasilkov.gestures.views.GestureFrameLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import androidx.appcompat.widget.BitmapImageView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRelativeLayout;
import gallery.hidepictures.photovault.lockgallery.ss.views.MediaSideScroll;

import np.NPFog;

public final class PagerVideoItemBinding implements ViewBinding {
  /**
   * The same MyRelativeLayout object is also stored in controlsLayout.
   */
  @NonNull
  public final MyRelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView infoText;

  /**
   * sideScrollLeft and sideScrollRight share the MediaSideScroll type and are told apart only by
   * their ids.
   */
  @NonNull
  public final MediaSideScroll sideScrollLeft;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final ImageView controlIcon;

  /**
   * Not a looked-up child: bind assigns the root view here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final MyRelativeLayout controlsLayout;

  @NonNull
  public final ImageView coverImage;

  /**
   * The BitmapImageView class is imported from the androidx.appcompat.widget package, and the
   * lookup casts to that class.
   */
  @NonNull
  public final BitmapImageView frameImage;

  /**
   * A TextureView taken from id videoView.
   */
  @NonNull
  public final TextureView videoView;

  @NonNull
  public final GestureFrameLayout gestureLayout;

  /**
   * A nested binding built over the view with id timeHolder, not a view itself; that view's
   * children are reached through it.
   */
  @NonNull
  public final BottomVideoTimeHolderBinding bottomTimeBinding;

  @NonNull
  public final MediaSideScroll sideScrollRight;

  /**
   * All thirteen arguments are stored unchanged; bind is what guarantees none of them is null.
   */
  public PagerVideoItemBinding(@NonNull MyRelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView infoText,
      @NonNull MediaSideScroll sideScrollLeft, @NonNull TextView positionText,
      @NonNull ImageView controlIcon, @NonNull MyRelativeLayout controlsLayout,
      @NonNull ImageView coverImage, @NonNull BitmapImageView frameImage,
      @NonNull TextureView videoView, @NonNull GestureFrameLayout gestureLayout,
      @NonNull BottomVideoTimeHolderBinding bottomTimeBinding,
      @NonNull MediaSideScroll sideScrollRight) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.infoText = infoText;
    this.sideScrollLeft = sideScrollLeft;
    this.positionText = positionText;
    this.controlIcon = controlIcon;
    this.controlsLayout = controlsLayout;
    this.coverImage = coverImage;
    this.frameImage = frameImage;
    this.videoView = videoView;
    this.gestureLayout = gestureLayout;
    this.bottomTimeBinding = bottomTimeBinding;
    this.sideScrollRight = sideScrollRight;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(NPFog.d(2124732939), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerVideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // progress_bar is the first check, so it is the id named when several children are missing.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) AppUtils.findChildViewById(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = (TextView) AppUtils.findChildViewById(id, rootView);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.sideScrollLeft;
      MediaSideScroll sideScrollLeft = (MediaSideScroll) AppUtils.findChildViewById(id, rootView);
      if (sideScrollLeft == null) {
        break missingId;
      }

      id = R.id.positionText;
      TextView positionText = (TextView) AppUtils.findChildViewById(id, rootView);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.controlIcon;
      ImageView controlIcon = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (controlIcon == null) {
        break missingId;
      }

      // There is no lookup here: controlsLayout is the root cast again, so it cannot be missing,
      // and id still holds controlIcon's value at this point.
      MyRelativeLayout controlsLayout = (MyRelativeLayout) rootView;

      id = R.id.coverImage;
      ImageView coverImage = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.frameImage;
      BitmapImageView frameImage = (BitmapImageView) AppUtils.findChildViewById(id, rootView);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.videoView;
      TextureView videoView = (TextureView) AppUtils.findChildViewById(id, rootView);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.gestureLayout;
      GestureFrameLayout gestureLayout = (GestureFrameLayout) AppUtils.findChildViewById(id, rootView);
      if (gestureLayout == null) {
        break missingId;
      }

      // timeHolder is fetched as a plain View because it is handed whole to the nested binding; a
      // null breaks out like the other lookups, before the nested bind runs.
      id = R.id.timeHolder;
      View timeHolder = AppUtils.findChildViewById(id, rootView);
      if (timeHolder == null) {
        break missingId;
      }
      // If BottomVideoTimeHolderBinding.bind throws, that exception leaves this method directly
      // and does not go through the missing-id path below.
      BottomVideoTimeHolderBinding bottomTimeBinding = BottomVideoTimeHolderBinding.bind(timeHolder);

      // sideScrollRight is the last check; a missing right scroller is reported only after every
      // earlier child, including the time bar, has passed.
      id = R.id.sideScrollRight;
      MediaSideScroll sideScrollRight = (MediaSideScroll) AppUtils.findChildViewById(id, rootView);
      if (sideScrollRight == null) {
        break missingId;
      }

      // rootView is cast once more here, so rootView and controlsLayout end up as the same
      // MyRelativeLayout.
      return new PagerVideoItemBinding((MyRelativeLayout) rootView, progressBar, infoText,
          sideScrollLeft, positionText, controlIcon, controlsLayout, coverImage, frameImage,
          videoView, gestureLayout, bottomTimeBinding, sideScrollRight);
    }
    // id is the last one assigned before the break, which is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
