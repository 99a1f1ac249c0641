/*
 * Binds a dialog laid out in a LinearLayout root with a continue button, an illustration and six
 * step texts, all kept in final fields. inflate builds the tree from the layout ID given by
 * NPFog.d and passes its root to bind. bind finds each of the eight children in field order, and
 * every child it finds is stored. The first missing child ends binding with a NullPointerException
 * carrying that ID's resource name. The root is cast to LinearLayout only after all eight lookups
 * succeed.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogWhyApplyFileManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TypeFaceButton continueButton;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TypeFaceTextView stepText1;

  @NonNull
  public final TypeFaceTextView stepText2;

  @NonNull
  public final TypeFaceTextView stepText3;

  @NonNull
  public final TypeFaceTextView stepText4;

  @NonNull
  public final TypeFaceTextView stepText5;

  @NonNull
  public final TypeFaceTextView stepText6;

  /**
   * The parameter order matches the field order: button, illustration, then step texts one to six.
   * bind relies on this order when it passes its values by position.
   */
  public DialogWhyApplyFileManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TypeFaceButton continueButton, @NonNull ImageView illustration,
      @NonNull TypeFaceTextView stepText1, @NonNull TypeFaceTextView stepText2,
      @NonNull TypeFaceTextView stepText3, @NonNull TypeFaceTextView stepText4,
      @NonNull TypeFaceTextView stepText5, @NonNull TypeFaceTextView stepText6) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.illustration = illustration;
    this.stepText1 = stepText1;
    this.stepText2 = stepText2;
    this.stepText3 = stepText3;
    this.stepText4 = stepText4;
    this.stepText5 = stepText5;
    this.stepText6 = stepText6;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWhyApplyFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWhyApplyFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the returned root is the layout's top view. The
    // optional attach follows with addView.
    View root = inflater.inflate(NPFog.d(2124732615), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWhyApplyFileManagerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A break therefore reaches the throw holding the ID whose
    // lookup came back null.
    missingId: {
      id = R.id.continueButton;
      TypeFaceButton continueButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(id, rootView);
      if (continueButton == null) {
        break missingId;
      }

      // The illustration is looked up by a bare integer ID rather than an R.id constant. A miss is
      // still reported through getResourceName like the others.
      id = 2131363271;
      ImageView illustration = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
      if (illustration == null) {
        break missingId;
      }

      // The step texts are checked from one to six. If several are missing, the lowest-numbered
      // one is named in the error.
      id = R.id.stepText1;
      TypeFaceTextView stepText1 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (stepText1 == null) {
        break missingId;
      }

      id = R.id.stepText2;
      TypeFaceTextView stepText2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (stepText2 == null) {
        break missingId;
      }

      id = R.id.stepText3;
      TypeFaceTextView stepText3 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (stepText3 == null) {
        break missingId;
      }

      id = R.id.stepText4;
      TypeFaceTextView stepText4 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (stepText4 == null) {
        break missingId;
      }

      id = R.id.stepText5;
      TypeFaceTextView stepText5 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (stepText5 == null) {
        break missingId;
      }

      id = R.id.stepText6;
      TypeFaceTextView stepText6 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (stepText6 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here. A different root class throws
      // ClassCastException after all children were found.
      return new DialogWhyApplyFileManagerBinding((LinearLayout) rootView, continueButton,
          illustration, stepText1, stepText2, stepText3, stepText4, stepText5, stepText6);
    }
    // getResourceName gives the failing ID's package:type/entry name. An ID with no resource entry
    // makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
