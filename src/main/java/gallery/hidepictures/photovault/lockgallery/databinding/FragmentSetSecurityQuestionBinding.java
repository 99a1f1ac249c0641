/*
 * Binds the security question setup layout, whose root is a NestedScrollView. It exposes the
 * question and answer inputs, the step view, the icon, the next and skip text, and their
 * containers. bind checks twelve children by id in order and throws on the first absent one; the
 * scroll view is taken from the root itself rather than looked up. Several views are stored under
 * more than one field name, so different names can refer to the same object.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.EditTextNoWrapper;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.stepview.LockStepView;
import gallery.hidepictures.photovault.lockgallery.zl.views.ClearEditText;

import np.NPFog;

public final class FragmentSetSecurityQuestionBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ClearEditText answer;

  @NonNull
  public final AppCompatEditText confirmAnswer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final EditTextNoWrapper question;

  @NonNull
  public final TextView questionTitle;

  // The child FrameLayout with the id "root"; named frame so that root stays the binding's root.
  @NonNull
  public final FrameLayout frame;

  /**
   * This is the same object as rootView, because bind passes the root itself for this parameter.
   */
  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LockStepView stepView;

  @NonNull
  public final AppCompatTextView tvSkip;

  @NonNull
  public final LinearLayout viewRoot;

  // The names the security question fragment uses for the views above (same view objects).
  public final ClearEditText answerEdit;
  /**
   * Refers to the confirmAnswer view, the same object as confirmEdit.
   */
  public final AppCompatEditText etQuestion;
  public final AppCompatEditText confirmEdit;
  public final EditTextNoWrapper questionEdit;
  public final TextView nextText;
  public final ImageView iconView;
  public final LinearLayout container;
  /**
   * Like scrollview, this holds the root, so scrollView, scrollview and rootView are one object.
   */
  public final NestedScrollView scrollView;
  public final AppCompatTextView skipText;

  /**
   * bind passes the same root for rootView and scrollview; the constructor itself does not check
   * that they match.
   */
  public FragmentSetSecurityQuestionBinding(@NonNull NestedScrollView rootView,
      @NonNull EditTextNoWrapper question, @NonNull TextView questionTitle,
      @NonNull ClearEditText answer, @NonNull AppCompatEditText confirmAnswer,
      @NonNull LockStepView stepView, @NonNull LinearLayout viewRoot,
      @NonNull ImageView ivIcon, @NonNull NestedScrollView scrollview,
      @NonNull FrameLayout root, @NonNull TextView nextTv,
      @NonNull AppCompatTextView tvSkip) {
    this.rootView = rootView;
    this.answer = answer;
    this.confirmAnswer = confirmAnswer;
    this.ivIcon = ivIcon;
    this.nextTv = nextTv;
    this.question = question;
    this.questionTitle = questionTitle;
    this.frame = root;
    this.scrollview = scrollview;
    this.stepView = stepView;
    this.tvSkip = tvSkip;
    this.viewRoot = viewRoot;
    this.answerEdit = answer;
    this.etQuestion = confirmAnswer;
    this.confirmEdit = confirmAnswer;
    this.questionEdit = question;
    this.nextText = nextTv;
    this.iconView = ivIcon;
    this.container = viewRoot;
    this.scrollView = scrollview;
    this.skipText = tvSkip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetSecurityQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361941;
      EditTextNoWrapper question = (EditTextNoWrapper) ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = 2131362298;
      TextView questionTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      id = 2131362322;
      // Found only as a presence check and not stored.
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131362527;
      ClearEditText answer = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = 2131362530;
      AppCompatEditText confirmAnswer = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmAnswer == null) {
        break missingId;
      }

      id = 2131363216;
      LockStepView stepView = (LockStepView) ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = 2131363561;
      LinearLayout viewRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewRoot == null) {
        break missingId;
      }

      id = 2131363562;
      // Checked for presence only and not stored.
      TypeFaceTextView textView = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131363633;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is cast here, in the middle of the sequence. A root of another type therefore
      // throws ClassCastException before the later ids are checked, whereas the other lookups
      // leave the root cast until last.
      NestedScrollView scrollview = (NestedScrollView) rootView;

      id = 2131364301;
      // Found among the root's descendants, so this FrameLayout is a child and distinct from the
      // scroll view root.
      FrameLayout root = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = 2131364358;
      TextView nextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = 2131364403;
      AppCompatTextView tvSkip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new FragmentSetSecurityQuestionBinding((NestedScrollView) rootView, question,
          questionTitle, answer, confirmAnswer, stepView, viewRoot, ivIcon, scrollview, root,
          nextTv, tvSkip);
    }
    // id holds the id of the failed lookup, for example 2131364403 when the skip text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentSetSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind casts to
    // NestedScrollView.
    View root = inflater.inflate(NPFog.d(2124732724), parent, false);
    // A true attachToParent needs a non-null parent. bind runs after addView, so a failed check
    // leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
