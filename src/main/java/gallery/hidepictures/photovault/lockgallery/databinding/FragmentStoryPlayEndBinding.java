/*
 * Gives typed access to a ConstraintLayout screen whose bind verifies nineteen child ids but keeps
 * references to only nine of them plus the root. The inflate overloads inflate the layout and
 * delegate to bind, and bind walks the ids in one fixed order, stopping at the first view that
 * cannot be found and reporting it by resource name. The ten views checked but not stored are a
 * CardView, two ConstraintLayouts, two image views, a NestedScrollView, a LinearLayout and three
 * text views.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import np.NPFog;

public final class FragmentStoryPlayEndBinding implements ViewBinding {
  @NonNull
  public final LinearLayout actionsLayout;
  @NonNull
  public final AppCompatImageView coverImage;
  @NonNull
  public final FrameLayout footerLayout;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final RecyclerView episodeList;
  @NonNull
  public final AppCompatTextView subtitleText;
  @NonNull
  public final AppCompatTextView titleText;
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final AppCompatTextView durationText;
  @NonNull
  public final AppCompatImageView playImage;

  /**
   * Arguments are positional and their order differs from the field declaration order, so the call
   * at the end of bind must stay in step with this signature whenever either changes.
   */
  public FragmentStoryPlayEndBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull RecyclerView recyclerView, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout frameLayout) {
    this.root = constraintLayout;
    this.coverImage = appCompatImageView;
    this.titleText = appCompatTextView;
    this.subtitleText = appCompatTextView2;
    this.playImage = appCompatImageView2;
    this.durationText = appCompatTextView3;
    this.episodeList = recyclerView;
    this.actionsLayout = linearLayout;
    this.contentLayout = linearLayout2;
    this.footerLayout = frameLayout;
  }

  @NonNull
  public static FragmentStoryPlayEndBinding bind(@NonNull View view) {
    // i holds the id of the lookup in progress; on the first null result control falls out of
    // every nested if to the throw with i unchanged, so a layout lacking only the frame that
    // becomes footerLayout reports 2131364140.
    int i = 2131362347;
    // This CardView and the ConstraintLayout checked next are required but not kept in fields.
    if (((CardView) AppUtils.findViewByIdRecursive(2131362347, view)) != null) {
      i = 2131362348;
      if (((ConstraintLayout) AppUtils.findViewByIdRecursive(2131362348, view)) != null) {
        i = 2131362349;
        // First stored lookup: this image becomes coverImage, and the next two ids give titleText
        // and subtitleText.
        AppCompatImageView appCompatImageView = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131362349, view);
        if (appCompatImageView != null) {
          i = 2131362350;
          AppCompatTextView appCompatTextView = (AppCompatTextView) AppUtils.findViewByIdRecursive(2131362350, view);
          if (appCompatTextView != null) {
            i = 2131362351;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) AppUtils.findViewByIdRecursive(2131362351, view);
            if (appCompatTextView2 != null) {
              i = 2131362820;
              // The image views at 2131362820 and 2131362821 are only checked; the one at
              // 2131363024 is stored, as playImage.
              if (((AppCompatImageView) AppUtils.findViewByIdRecursive(2131362820, view)) != null) {
                i = 2131362821;
                if (((AppCompatImageView) AppUtils.findViewByIdRecursive(2131362821, view)) != null) {
                  i = 2131363024;
                  AppCompatImageView appCompatImageView2 = (AppCompatImageView) AppUtils.findViewByIdRecursive(2131363024, view);
                  if (appCompatImageView2 != null) {
                    // The root cast sits midway through the chain, so it runs only after the first
                    // eight lookups pass; with one of those views missing the missing id is
                    // reported, and a root of another type fails here only once they are all
                    // found.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = 2131363364;
                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) AppUtils.findViewByIdRecursive(2131363364, view);
                    if (appCompatTextView3 != null) {
                      i = 2131363421;
                      // The NestedScrollView, the LinearLayout at 2131363696 and the
                      // ConstraintLayout at 2131363822 are checked without being stored.
                      if (((NestedScrollView) AppUtils.findViewByIdRecursive(2131363421, view)) != null) {
                        i = 2131363696;
                        if (((LinearLayout) AppUtils.findViewByIdRecursive(2131363696, view)) != null) {
                          i = 2131363733;
                          RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(2131363733, view);
                          if (recyclerView != null) {
                            i = 2131363822;
                            if (((ConstraintLayout) AppUtils.findViewByIdRecursive(2131363822, view)) != null) {
                              i = 2131363958;
                              // Two adjacent ids give actionsLayout and then contentLayout.
                              LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363958, view);
                              if (linearLayout != null) {
                                i = 2131363959;
                                LinearLayout linearLayout2 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363959, view);
                                if (linearLayout2 != null) {
                                  i = 2131364126;
                                  // This text view and the two checked after the frame are
                                  // required but not stored, while the frame between them becomes
                                  // footerLayout.
                                  if (((AppCompatTextView) AppUtils.findViewByIdRecursive(2131364126, view)) != null) {
                                    i = 2131364140;
                                    FrameLayout frameLayout = (FrameLayout) AppUtils.findViewByIdRecursive(2131364140, view);
                                    if (frameLayout != null) {
                                      i = 2131364247;
                                      if (((AppCompatTextView) AppUtils.findViewByIdRecursive(2131364247, view)) != null) {
                                        i = 2131364263;
                                        if (((AppCompatTextView) AppUtils.findViewByIdRecursive(2131364263, view)) != null) {
                                          // Reached only when all nineteen lookups succeeded, so
                                          // every stored reference is non-null.
                                          return new FragmentStoryPlayEndBinding(constraintLayout, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatImageView2, appCompatTextView3, recyclerView, linearLayout, linearLayout2, frameLayout);
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id in i into its package:type/name form for the exception
    // message.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FragmentStoryPlayEndBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentStoryPlayEndBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    // attachToRoot is false so inflate returns the layout's own root for bind; when z is true it
    // is then added to viewGroup, which must be non-null in that case.
    View view = layoutInflater.inflate(NPFog.d(2124732727), viewGroup, false);
    if (z) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  @NonNull
  @Override // viewbinding.ViewBinding
  public final View getRoot() {
    return this.root;
  }
}
