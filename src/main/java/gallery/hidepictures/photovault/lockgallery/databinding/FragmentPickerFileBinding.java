/*
 * Binds the picker-file layout: a RelativeLayout root holding three tab containers, a progress
 * bar, a confirm text view, three plain View children and a ViewPager2. bind runs thirteen id
 * lookups in a fixed order, and each one is a required check. Nine of the found views go into
 * fields; the other four are dropped once checked. Both inflate overloads create the tree from the
 * layout resource and send it through bind, so every construction path enforces the same checks.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class FragmentPickerFileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tabAll;

  @NonNull
  public final RelativeLayout tabImage;

  @NonNull
  public final RelativeLayout tabVideo;

  @NonNull
  public final ProgressBar topBar;

  @NonNull
  public final TypeFaceTextView tvConfirm;

  @NonNull
  public final View topLine;

  @NonNull
  public final View topLine1;

  @NonNull
  public final View topLine2;

  @NonNull
  public final ViewPager2 pager;

  /**
   * The parameter order differs from the field order, with tvConfirm second and topBar third.
   * Several parameters share the type RelativeLayout or View, so swapping two of them would still
   * compile and put views in the wrong fields.
   */
  public FragmentPickerFileBinding(@NonNull RelativeLayout rootView,
      @NonNull TypeFaceTextView tvConfirm, @NonNull ProgressBar topBar,
      @NonNull RelativeLayout tabAll, @NonNull RelativeLayout tabImage,
      @NonNull RelativeLayout tabVideo,
      @NonNull View topLine, @NonNull View topLine1, @NonNull View topLine2,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabAll = tabAll;
    this.tabImage = tabImage;
    this.tabVideo = tabVideo;
    this.topBar = topBar;
    this.tvConfirm = tvConfirm;
    this.topLine = topLine;
    this.topLine1 = topLine1;
    this.topLine2 = topLine2;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickerFileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the error path, with id still
    // holding the lookup that failed. For example, if topBar is absent, id is 2131363233 when the
    // block exits.
    missingId: {
      id = 2131362123;
      TypeFaceTextView tvConfirm = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = 2131363060;
      // This view is found only to require its presence and is then dropped. The same holds for
      // tvCancel, tvDone and tvSelectAll below.
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131363233;
      ProgressBar topBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = 2131363687;
      RelativeLayout tabAll = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabAll == null) {
        break missingId;
      }

      id = 2131363697;
      RelativeLayout tabImage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabImage == null) {
        break missingId;
      }

      id = 2131363700;
      RelativeLayout tabVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabVideo == null) {
        break missingId;
      }

      id = 2131363802;
      // The three top line views are fetched as plain View with no cast, so a view of any class
      // with these ids passes the check.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = 2131363803;
      View topLine1 = ViewBindings.findChildViewById(rootView, id);
      if (topLine1 == null) {
        break missingId;
      }

      id = 2131363804;
      View topLine2 = ViewBindings.findChildViewById(rootView, id);
      if (topLine2 == null) {
        break missingId;
      }

      id = 2131364300;
      TypeFaceTextView tvCancel = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = 2131364393;
      TypeFaceTextView tvDone = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = 2131364445;
      TypeFaceTextView tvSelectAll = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = 2131364532;
      ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once every lookup has succeeded, so a missing-view error
      // always takes precedence over a wrong root type.
      return new FragmentPickerFileBinding((RelativeLayout) rootView, tvConfirm, topBar,
          tabAll, tabImage, tabVideo, topLine, topLine1, topLine2, pager);
    }
    // getResourceName turns the int id into its full resource name for the message. An id the
    // resources do not know would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPickerFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickerFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root for bind, not the parent.
    View root = inflater.inflate(NPFog.d(2124732728), parent, false);
    // When attachToParent is true, a null parent fails here with NullPointerException, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
