package gallery.hidepictures.photovault.lockgallery.databinding;

import Bc.g_2;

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

/**
 * Only the list and the loading view are kept, yet bind also requires sixteen other views.
 * Removing any of them from the layout makes binding throw.
 */
public final class FragmentPrivateListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FastScrollRecyclerView listRecycler;

  @NonNull
  public final MyLoadingView loadingView;

  public FragmentPrivateListBinding(@NonNull RelativeLayout rootView,
      @NonNull FastScrollRecyclerView listRecycler, @NonNull MyLoadingView loadingView) {
    this.rootView = rootView;
    this.listRecycler = listRecycler;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131361816;
      MySwipeRefreshLayout swipeLayout = (MySwipeRefreshLayout) g_2.q(id, rootView);
      if (swipeLayout == null) {
        break missingId;
      }

      id = 2131362106;
      TypeFaceTextView textView = (TypeFaceTextView) g_2.q(id, rootView);
      if (textView == null) {
        break missingId;
      }

      id = 2131362594;
      FloatImageView floatButton = (FloatImageView) g_2.q(id, rootView);
      if (floatButton == null) {
        break missingId;
      }

      id = 2131362974;
      ImageView ivBack = (ImageView) g_2.q(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131363015;
      ImageView ivConfirm = (ImageView) g_2.q(id, rootView);
      if (ivConfirm == null) {
        break missingId;
      }

      id = 2131363050;
      // A ViewStub is found only while it has not yet been inflated. Binding after inflating it
      // would fail here.
      ViewStub viewStub = (ViewStub) g_2.q(id, rootView);
      if (viewStub == null) {
        break missingId;
      }

      id = 2131363055;
      LinearLayout linearBarLayout = (LinearLayout) g_2.q(id, rootView);
      if (linearBarLayout == null) {
        break missingId;
      }

      id = 2131363056;
      LinearLayout linearGoBackLayout = (LinearLayout) g_2.q(id, rootView);
      if (linearGoBackLayout == null) {
        break missingId;
      }

      id = 2131363147;
      // Found as a plain View and then bound as a nested layout. That call's result is discarded,
      // but it still runs that binding's own checks on this subtree.
      View llBottomMenu = g_2.q(id, rootView);
      if (llBottomMenu == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never gets null.
      ZlPrivateListBottomActionsBinding.bind(llBottomMenu);

      id = 2131363196;
      LinearLayout llEmpty = (LinearLayout) g_2.q(id, rootView);
      if (llEmpty == null) {
        break missingId;
      }

      id = 2131363397;
      // A second loading view with a separate id is required as well as the one kept in
      // loadingView.
      MyLoadingView myLoadingView = (MyLoadingView) g_2.q(id, rootView);
      if (myLoadingView == null) {
        break missingId;
      }

      id = 2131363439;
      TypeFaceTextView noDataTv = (TypeFaceTextView) g_2.q(id, rootView);
      if (noDataTv == null) {
        break missingId;
      }

      id = 2131363625;
      FastScrollRecyclerView listRecycler = (FastScrollRecyclerView) g_2.q(id, rootView);
      if (listRecycler == null) {
        break missingId;
      }

      id = 2131363652;
      MyLoadingView loadingView = (MyLoadingView) g_2.q(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131363937;
      FastStickView fastStickView = (FastStickView) g_2.q(id, rootView);
      if (fastStickView == null) {
        break missingId;
      }

      id = 2131364404;
      TypeFaceTextView styleText = (TypeFaceTextView) g_2.q(id, rootView);
      if (styleText == null) {
        break missingId;
      }

      id = 2131364414;
      TypeFaceTextView tvDone = (TypeFaceTextView) g_2.q(id, rootView);
      if (tvDone == null) {
        break missingId;
      }

      id = 2131364435;
      TypeFaceTextView tvSelectAll = (TypeFaceTextView) g_2.q(id, rootView);
      if (tvSelectAll == null) {
        break missingId;
      }

      return new FragmentPrivateListBinding((RelativeLayout) rootView, listRecycler, loadingView);
    }
    // Turns the last recorded id into its resource name for the message.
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
    // Inflated detached, so the root passed to bind is the inflated layout itself.
    View root = inflater.inflate(NPFog.d(2124732729), parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }
}
