/*
 * Wraps the inflated title bar and its two required text views, which bind looks up by id from the
 * root and which are then held for the life of the binding.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import gallery.hidepictures.photovault.lockgallery.R;

/**
 * Binds the title bar that the detail screen shows over story pages: a title line and the subtitle
 * under it, both written as the page's title changes.
 */
public final class LayoutStoryTitleBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public LayoutStoryTitleBarBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoryTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the id that was
    // not found, so the single throw below names it; when the title is missing, the subtitle is
    // never looked up.
    missingId: {
      id = R.id.title_text;
      TextView titleText = (TextView) AppUtils.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) AppUtils.findChildViewById(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      return new LayoutStoryTitleBarBinding(rootView, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
