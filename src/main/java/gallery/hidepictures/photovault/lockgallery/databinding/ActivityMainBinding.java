/*
 * Binds the main screen layout: a ConstraintLayout root that holds a refreshable list, toolbars,
 * stubs for a top card and an empty state, add containers and overlays. bind looks up twenty-two
 * children in a fixed order, casts each to its expected type and stops with a NullPointerException
 * named after the first one missing. The last three ids come from the generated R class. inflate
 * builds the layout from a resource and hands its root to bind. The constructor stores every view
 * in a final field and also stores leftIcon a second time as topImage.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import gallery.hidepictures.photovault.lockgallery.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import gallery.hidepictures.photovault.lockgallery.biz.view.HomeLoadingHeader;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView;

import np.NPFog;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addContainer;

  @NonNull
  public final FloatDataView bksuggestDataView;

  @NonNull
  public final MyRecyclerView recyclerView;

  @NonNull
  public final ImageView btnMessage;

  @NonNull
  public final ImageView btnSearch;

  /**
   * A ViewStub: its content is absent from the tree until the stub is inflated, and the stub then
   * leaves its parent, so this reference stops pointing at what is shown.
   */
  @NonNull
  public final ViewStub cardTop;

  @NonNull
  public final View dividerView;

  /**
   * Also a ViewStub, under the same one-time inflation rule as cardTop.
   */
  @NonNull
  public final ViewStub emptyView;

  @NonNull
  public final LinearLayout llAddContainerBottom;

  @NonNull
  public final LinearLayout llContainerClear;

  @NonNull
  public final FastStickView fastStickView;

  /**
   * Looked up under its own id just before refreshLayout, and checked separately from it.
   */
  @NonNull
  public final HomeLoadingHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarClear;

  @NonNull
  public final TypeFaceTextView toolbarClearTitle;

  @NonNull
  public final TypeFaceTextView toolbarTitle;

  @NonNull
  public final TypeFaceTextView tvPrompt;

  @NonNull
  public final View viewDark;

  /** The block above the grid; its measured height places the shortcut hint under it. */
  @NonNull
  public final View headerLayout;

  /** Shown over the top of the grid; it fades out once the grid scrolls 100 dp or search opens. */
  @NonNull
  public final View overlayView;

  /** The arrow beside the toolbar title; it turns 180 degrees while the page-type popup is open. */
  @NonNull
  public final ImageView leftIcon;

  /** The same arrow as leftIcon, under the name the page-type popup's click listener uses. */
  @NonNull
  public final ImageView topImage;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addContainer, @NonNull FloatDataView bksuggestDataView,
      @NonNull MyRecyclerView recyclerView, @NonNull ImageView btnMessage,
      @NonNull ImageView btnSearch, @NonNull ViewStub cardTop, @NonNull View dividerView,
      @NonNull ViewStub emptyView, @NonNull LinearLayout llAddContainerBottom,
      @NonNull LinearLayout llContainerClear, @NonNull FastStickView fastStickView,
      @NonNull HomeLoadingHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarClear,
      @NonNull TypeFaceTextView toolbarClearTitle, @NonNull TypeFaceTextView toolbarTitle,
      @NonNull TypeFaceTextView tvPrompt, @NonNull View viewDark, @NonNull View headerLayout,
      @NonNull View overlayView, @NonNull ImageView leftIcon) {
    this.rootView = rootView;
    this.addContainer = addContainer;
    this.bksuggestDataView = bksuggestDataView;
    this.recyclerView = recyclerView;
    this.btnMessage = btnMessage;
    this.btnSearch = btnSearch;
    this.cardTop = cardTop;
    this.dividerView = dividerView;
    this.emptyView = emptyView;
    this.llAddContainerBottom = llAddContainerBottom;
    this.llContainerClear = llContainerClear;
    this.fastStickView = fastStickView;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarClear = toolbarClear;
    this.toolbarClearTitle = toolbarClearTitle;
    this.toolbarTitle = toolbarTitle;
    this.tvPrompt = tvPrompt;
    this.viewDark = viewDark;
    this.headerLayout = headerLayout;
    this.overlayView = overlayView;
    this.leftIcon = leftIcon;
    // topImage and leftIcon are one ImageView object; both fields are final, so they never
    // diverge, and a rotation set through one name is seen through the other.
    this.topImage = leftIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same object as rootView, typed as View as the ViewBinding interface requires.
    return rootView;
  }

  /**
   * The children are looked up in order; the first missing one stops binding and is reported by
   * name.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the missing id is reported.
    int id;
    // The labeled block lets one break from any of the twenty-two checks skip the return and land
    // on the reporting code, with id still set to the lookup that failed.
    missingId: {
      id = 2131361878;
      LinearLayout addContainer = (LinearLayout) AppUtils.findChildViewById(id, rootView);
      if (addContainer == null) {
        break missingId;
      }

      id = 2131362358;
      // FloatDataView is cast to exactly, so a view of another class under this id throws
      // ClassCastException instead of taking the missing-view path.
      FloatDataView bksuggestDataView = (FloatDataView) AppUtils.findChildViewById(id, rootView);
      if (bksuggestDataView == null) {
        break missingId;
      }

      id = 2131362432;
      MyRecyclerView recyclerView = (MyRecyclerView) AppUtils.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131362884;
      ImageView btnMessage = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (btnMessage == null) {
        break missingId;
      }

      id = 2131362974;
      ImageView btnSearch = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (btnSearch == null) {
        break missingId;
      }

      id = 2131363038;
      // The cast to ViewStub assumes the stub has not yet been inflated; once it has, this id no
      // longer resolves to a ViewStub.
      ViewStub cardTop = (ViewStub) AppUtils.findChildViewById(id, rootView);
      if (cardTop == null) {
        break missingId;
      }

      id = 2131363044;
      View dividerView = AppUtils.findChildViewById(id, rootView);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131363147;
      ViewStub emptyView = (ViewStub) AppUtils.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      // The order only decides which child is reported when several are absent; here emptyView is
      // checked before llAddContainerBottom even though this id is the smaller one.
      id = 2131363114;
      LinearLayout llAddContainerBottom = (LinearLayout) AppUtils.findChildViewById(id, rootView);
      if (llAddContainerBottom == null) {
        break missingId;
      }

      id = 2131363196;
      LinearLayout llContainerClear = (LinearLayout) AppUtils.findChildViewById(id, rootView);
      if (llContainerClear == null) {
        break missingId;
      }

      id = 2131363268;
      FastStickView fastStickView = (FastStickView) AppUtils.findChildViewById(id, rootView);
      if (fastStickView == null) {
        break missingId;
      }

      id = 2131363630;
      // HomeLoadingHeader is cast to exactly, so a layout with another header type under this id
      // fails with ClassCastException.
      HomeLoadingHeader refreshHeader = (HomeLoadingHeader) AppUtils.findChildViewById(id, rootView);
      if (refreshHeader == null) {
        break missingId;
      }

      id = 2131363631;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) AppUtils.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131364137;
      Toolbar toolbar = (Toolbar) AppUtils.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131364141;
      FrameLayout toolbarClear = (FrameLayout) AppUtils.findChildViewById(id, rootView);
      if (toolbarClear == null) {
        break missingId;
      }

      id = 2131364345;
      TypeFaceTextView toolbarClearTitle = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (toolbarClearTitle == null) {
        break missingId;
      }

      id = 2131364414;
      TypeFaceTextView toolbarTitle = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = 2131364435;
      TypeFaceTextView tvPrompt = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
      if (tvPrompt == null) {
        break missingId;
      }

      id = 2131364520;
      View viewDark = AppUtils.findChildViewById(id, rootView);
      if (viewDark == null) {
        break missingId;
      }

      // From here on the ids come from the R class, so renaming one of them in the layout breaks
      // compilation here instead of failing at run time.
      id = R.id.headerLayout;
      View headerLayout = AppUtils.findChildViewById(id, rootView);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = AppUtils.findChildViewById(id, rootView);
      if (overlayView == null) {
        break missingId;
      }

      // A single lookup serves both leftIcon and topImage; the constructor copies the reference.
      id = R.id.left_icon;
      ImageView leftIcon = (ImageView) AppUtils.findChildViewById(id, rootView);
      if (leftIcon == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly; swapping two of the same
      // type, such as btnMessage and btnSearch or two of the TypeFaceTextViews, would still
      // compile but bind the wrong views.
      return new ActivityMainBinding((ConstraintLayout) rootView, addContainer, bksuggestDataView,
          recyclerView, btnMessage, btnSearch, cardTop, dividerView, emptyView, llAddContainerBottom,
          llContainerClear, fastStickView, refreshHeader, refreshLayout, toolbar,
          toolbarClear, toolbarClearTitle, toolbarTitle, tvPrompt, viewDark, headerLayout,
          overlayView, leftIcon);
    }
    // Reached only through a break; id holds the last value assigned, which is the failing one,
    // and getResourceName gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached binding with no parent, so the root gets no layout parameters from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so the inflater returns its root; when
    // attachToParent is true the root is added to parent, and bind then searches only under that
    // root.
    View root = inflater.inflate(NPFog.d(2124732461), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
