/*
 * Binds the views of a dialog for choosing the view type. It has two RelativeLayout rows with text
 * labels, a RadioGroup and two radio buttons. inflate loads the layout id from NPFog.d, optionally
 * adds the root to a parent, and passes it to bind. bind checks ten ids in order and throws on the
 * first missing one, naming it by resource name. The constructor receives the RelativeLayout root
 * and seven of the found views.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogChangeViewTypeBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to RelativeLayout, so the layout's top element has to be a
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TypeFaceTextView titleView;

  /**
   * firstLayout and secondLayout are found under 2131363692 and 2131363695, and firstText and
   * secondText under 2131364353 and 2131364360.
   */
  @NonNull
  public final RelativeLayout firstLayout;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final TypeFaceTextView firstText;

  @NonNull
  public final TypeFaceTextView secondText;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Stores references without any checks. bind is the path that guarantees every argument is
   * non-null and of the declared class.
   */
  public DialogChangeViewTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull TypeFaceTextView titleView,
      @NonNull RelativeLayout firstLayout, @NonNull RelativeLayout secondLayout,
      @NonNull TypeFaceTextView firstText, @NonNull TypeFaceTextView secondText,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeViewTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeViewTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that bind receives the new root. Attaching, when
    // requested, is done by the explicit add below.
    View root = inflater.inflate(NPFog.d(2124732564), parent, false);
    // A true attachToParent requires a non-null parent. The add happens before bind, so a missing
    // child throws with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeViewTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // The first null lookup breaks out with its id still set. For example, if only the view under
    // 2131364541 is missing, id equals 2131364541 at the throw.
    missingId: {
      id = 2131361927;
      TypeFaceTextView titleView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131361927, rootView);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362105;
      ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(2131362105, rootView);
      if (imageView == null) {
        break missingId;
      }

      id = 2131362132;
      TypeFaceTextView textView2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362132, rootView);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131363692;
      RelativeLayout firstLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(2131363692, rootView);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131363695;
      RelativeLayout secondLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(2131363695, rootView);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131364353;
      TypeFaceTextView firstText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364353, rootView);
      if (firstText == null) {
        break missingId;
      }

      id = 2131364360;
      TypeFaceTextView secondText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364360, rootView);
      if (secondText == null) {
        break missingId;
      }

      id = 2131364453;
      RadioGroup radioGroup = (RadioGroup) AppUtils.findViewByIdRecursive(2131364453, rootView);
      if (radioGroup == null) {
        break missingId;
      }

      id = 2131364540;
      // grid and list, under 2131364540 and 2131364541, have to exist for bind to return, even
      // though the constructor takes neither of them.
      MyCompatRadioButton grid = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131364540, rootView);
      if (grid == null) {
        break missingId;
      }

      id = 2131364541;
      MyCompatRadioButton list = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131364541, rootView);
      if (list == null) {
        break missingId;
      }

      // The root cast runs after all ten lookups, so a root of the wrong class fails only when
      // every child is present.
      return new DialogChangeViewTypeBinding((RelativeLayout) rootView, imageView, textView2,
          firstLayout, secondLayout, firstText, secondText, radioGroup);
    }
    // Resources.NotFoundException from getResourceName would replace the NullPointerException if
    // the id had no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
