/*
 * Binds the security-question screen. inflate builds the tree, and bind checks six children in
 * order, then stores five of them with the root LinearLayout. confirm_panel is required but not
 * kept. If any child is absent, the checks stop and a NullPointerException names that child's
 * resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText;

import np.NPFog;

public final class ActivitySecurityQuestionBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ClearEditText answerInput;

  public final TypeFaceTextView hintText;

  public final MyTextView questionText;

  public final Toolbar toolbar;

  public final TextView titleText;

  /** The error under the answer: the question_text view, which typing hides. */
  public final TextView errorTip;

  /**
   * Arguments map by position, not by field order: titleText comes second and errorTip last. Every
   * field is public final and is set only here.
   */
  public ActivitySecurityQuestionBinding(LinearLayout rootView, TextView titleText,
      MyTextView questionText, ClearEditText answerInput, TypeFaceTextView hintText,
      Toolbar toolbar, TextView errorTip) {
    this.rootView = rootView;
    this.errorTip = errorTip;
    this.answerInput = answerInput;
    this.hintText = hintText;
    this.questionText = questionText;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static ActivitySecurityQuestionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySecurityQuestionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. Attaching happens only through addView when attachToParent is
    // true, and that needs a non-null parent.
    View root = inflater.inflate(NPFog.d(2124732448), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySecurityQuestionBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.question_title;
      TextView titleText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.question_text;
      MyTextView questionText = (MyTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.answer_input;
      ClearEditText answerInput = (ClearEditText) AppUtils.findViewByIdRecursive(id, rootView);
      if (answerInput == null) {
        break missingId;
      }

      id = R.id.confirm_panel;
      // confirm_panel must exist, but the lookup result is not passed on to the binding.
      LinearLayout confirmPanel = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
      if (confirmPanel == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TypeFaceTextView hintText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // questionText is passed as both the third and the last argument, so one view object backs
      // two fields.
      return new ActivitySecurityQuestionBinding((LinearLayout) rootView, titleText, questionText,
          answerInput, hintText, toolbar, questionText);
    }
    // id keeps the value set just before the failed lookup. If answer_input is absent, for
    // example, the message names R.id.answer_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
