/*
 * Builds a typed holder for the inflated views of a dialog for choosing a column count. inflate
 * loads the layout resource id computed by NPFog.d, can attach the result to a parent, and then
 * hands the root to bind. bind finds nine children through AppUtils.findViewByIdRecursive, stops
 * at the first one that is absent and reports it by resource name. Only a complete set reaches the
 * constructor, which keeps the root, an image, a title, five radio buttons and their RadioGroup as
 * final fields for callers.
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

public final class DialogChangeColumnsBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to RelativeLayout, so the layout's top element must be of
   * that class.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TypeFaceTextView titleView;

  /**
   * radioButton1 to radioButton5 are found under five consecutive ids, 2131362289 to 2131362293,
   * and all five must exist for bind to succeed.
   */
  @NonNull
  public final MyCompatRadioButton radioButton1;

  @NonNull
  public final MyCompatRadioButton radioButton2;

  @NonNull
  public final MyCompatRadioButton radioButton3;

  @NonNull
  public final MyCompatRadioButton radioButton4;

  @NonNull
  public final MyCompatRadioButton radioButton5;

  @NonNull
  public final RadioGroup radioGroup;

  public DialogChangeColumnsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView, @NonNull TypeFaceTextView titleView,
      @NonNull MyCompatRadioButton radioButton1, @NonNull MyCompatRadioButton radioButton2,
      @NonNull MyCompatRadioButton radioButton3, @NonNull MyCompatRadioButton radioButton4,
      @NonNull MyCompatRadioButton radioButton5, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.radioButton4 = radioButton4;
    this.radioButton5 = radioButton5;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to derive layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that LayoutInflater returns the inflated root rather than the parent, which
    // bind needs. Passing parent still lets LayoutInflater build layout params for the root from
    // it.
    View root = inflater.inflate(NPFog.d(2124732569), parent, false);
    // Attaching needs a non-null parent. The add happens before bind, so if a child is missing the
    // exception is thrown after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeColumnsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by resource name.
    int id;
    // A null lookup breaks out of this labeled block to the throw below, and id still holds the
    // failing value. For example, if only the third radio button is absent, id is 2131362291 at
    // the break and the message names that resource. Getting to the return means every lookup
    // succeeded.
    missingId: {
      id = 2131361927;
      // If a view exists under this id but has another class, the cast throws ClassCastException
      // instead of the missing-view error.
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

      id = 2131362289;
      MyCompatRadioButton radioButton1 = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131362289, rootView);
      if (radioButton1 == null) {
        break missingId;
      }

      id = 2131362290;
      MyCompatRadioButton radioButton2 = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131362290, rootView);
      if (radioButton2 == null) {
        break missingId;
      }

      id = 2131362291;
      MyCompatRadioButton radioButton3 = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131362291, rootView);
      if (radioButton3 == null) {
        break missingId;
      }

      id = 2131362292;
      MyCompatRadioButton radioButton4 = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131362292, rootView);
      if (radioButton4 == null) {
        break missingId;
      }

      id = 2131362293;
      MyCompatRadioButton radioButton5 = (MyCompatRadioButton) AppUtils.findViewByIdRecursive(2131362293, rootView);
      if (radioButton5 == null) {
        break missingId;
      }

      id = 2131364453;
      RadioGroup radioGroup = (RadioGroup) AppUtils.findViewByIdRecursive(2131364453, rootView);
      if (radioGroup == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups pass, so a root of the wrong class is
      // detected last.
      return new DialogChangeColumnsBinding((RelativeLayout) rootView, imageView, textView2, radioButton1, radioButton2, radioButton3, radioButton4, radioButton5, radioGroup);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry, and that
    // exception would replace the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
