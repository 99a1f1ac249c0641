/*
 * Binds the private-list layout with a RelativeLayout root, keeping only the fast-scroll list and
 * one loading view as fields. bind checks eighteen required children in order, including a nested
 * bottom-menu layout that is bound through its own binding class. The first absent child ends the
 * search and raises NullPointerException carrying its resource name. Most lookups are only
 * presence checks, so the layout must keep every one of these ids even though callers see just two
 * views.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll.views.FastScrollRecyclerView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatImageView;
import gallery.hidepictures.photovault.lockgallery.zl.views.MyLoadingView;
import gallery.hidepictures.photovault.lockgallery.zl.views.MySwipeRefreshLayout;

import np.NPFog;

public final class FragmentPrivateListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FastScrollRecyclerView listRecycler;

  @NonNull
  public final MyLoadingView loadingView;

  /**
   * The constructor takes only the views kept as fields and performs no checks. Code that calls it
   * directly must supply non-null views itself.
   */
  public FragmentPrivateListBinding(@NonNull RelativeLayout rootView,
      @NonNull FastScrollRecyclerView listRecycler, @NonNull MyLoadingView loadingView) {
    this.rootView = rootView;
    this.listRecycler = listRecycler;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361816;
      MySwipeRefreshLayout swipeLayout = (MySwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = 2131362106;
      TypeFaceTextView textView = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131362594;
      FloatImageView floatButton = (FloatImageView) ViewBindings.findChildViewById(rootView, id);
      if (floatButton == null) {
        break missingId;
      }

      id = 2131362974;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131363015;
      ImageView ivConfirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = 2131363050;
      // The stub must still be in the tree when bind runs. An inflated ViewStub removes itself
      // from its parent, so binding a tree whose stub was already inflated would fail here.
      ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      id = 2131363055;
      LinearLayout linearBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearBarLayout == null) {
        break missingId;
      }

      id = 2131363056;
      LinearLayout linearGoBackLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearGoBackLayout == null) {
        break missingId;
      }

      id = 2131363147;
      // Fetched as a plain View because it is passed to the nested binding rather than used
      // directly.
      View llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
        break missingId;
      }
      // The nested binding is built and its result discarded. It is called only after the null
      // check above, so it never receives null.
      ZlPrivateListBottomActionsBinding.bind(llBottomMenu);

      id = 2131363196;
      LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = 2131363397;
      // This loading view and loadingView below have different ids. Only the second one becomes a
      // field.
      MyLoadingView myLoadingView = (MyLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (myLoadingView == null) {
        break missingId;
      }

      id = 2131363439;
      TypeFaceTextView noDataTv = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = 2131363625;
      FastScrollRecyclerView listRecycler = (FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = 2131363652;
      MyLoadingView loadingView = (MyLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131363937;
      FastStickView fastStickView = (FastStickView) ViewBindings.findChildViewById(rootView, id);
      if (fastStickView == null) {
        break missingId;
      }

      id = 2131364404;
      TypeFaceTextView styleText = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (styleText == null) {
        break missingId;
      }

      id = 2131364414;
      TypeFaceTextView tvDone = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = 2131364435;
      TypeFaceTextView tvSelectAll = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Only two of the eighteen found views are passed on. The others were looked up for presence
      // alone.
      return new FragmentPrivateListBinding((RelativeLayout) rootView, listRecycler, loadingView);
    }
    // The id still holds the lookup that broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentPrivateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(NPFog.d(2124732729), parent, false);
    // attachToParent true requires a non-null parent. bind runs after addView, so a failed check
    // leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
