/*
 * Inflates a RelativeLayout tip panel and checks four children by id: buttonIWant and buttonNotNow
 * as ImageViews, buttonNoMessage as a TextView and tvSaveMessage as a TypeFaceTextView. Only the
 * root is kept, so callers that need these children must find them from getRoot. inflate always
 * passes false to LayoutInflater, attaches by hand when asked, and then calls bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class PinCodeTipsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public PinCodeTipsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PinCodeTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinCodeTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this step; adding to it happens on the next lines,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732934), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinCodeTipsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order buttonIWant, buttonNoMessage, buttonNotNow, tvSaveMessage. A layout
    // missing both buttonNotNow and tvSaveMessage is reported as missing buttonNotNow only.
    missingId: {
      id = R.id.buttonIWant;
      ImageView buttonIWant = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (buttonIWant == null) {
        break missingId;
      }

      // buttonNoMessage is cast to TextView, so any TextView subclass in the layout passes this
      // check.
      id = R.id.buttonNoMessage;
      TextView buttonNoMessage = (TextView) AppUtils.findChildViewById(id, rootView);
      if (buttonNoMessage == null) {
        break missingId;
      }

      id = R.id.buttonNotNow;
      ImageView buttonNotNow = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (buttonNotNow == null) {
        break missingId;
      }

      id = R.id.tvSaveMessage;
      TypeFaceTextView tvSaveMessage = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (tvSaveMessage == null) {
        break missingId;
      }

      // The root is cast only after all four checks pass, so a wrong root type surfaces as
      // ClassCastException rather than as a missing id.
      return new PinCodeTipsBinding((RelativeLayout) rootView);
    }
    // getResourceName turns the id that failed into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
