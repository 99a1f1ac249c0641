/*
 * Wraps the upgrade-guide bottom dialog layout. bind walks fifteen required children in a fixed
 * order and throws on the first one absent. Of those children it keeps only vBottom, as
 * bottomView, together with the root. inflate always ends in bind, so a layout missing any of
 * these ids cannot produce a binding.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class UpgradeBottomDialogUpgradeGuideBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View because vBottom is fetched without a cast, so any view type with that id
   * is accepted.
   */
  public final View bottomView;

  public UpgradeBottomDialogUpgradeGuideBinding(ConstraintLayout rootView, View bottomView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static UpgradeBottomDialogUpgradeGuideBinding bind(View rootView) {
      int id;
      // Every step sets id to the view about to be checked, then nests the next check inside the
      // success branch. A null lookup drops out of the labelled block with id still naming that
      // view. For example, a root containing everything up to tvGuideTitle5 but lacking
      // tvGuideTitle6 throws naming tvGuideTitle6. The order of the steps decides which id is
      // reported when several are absent.
      missingId: {
          id = R.id.btnCover;
          if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btnCover)) != null) {
              id = R.id.ivArrow;
              if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivArrow)) != null) {
                  id = R.id.ivArrowLeft;
                  if (((AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.ivArrowLeft)) != null) {
                      id = R.id.ivFinger;
                      if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.ivFinger)) != null) {
                          id = R.id.layoutBacground;
                          if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutBacground)) != null) {
                              id = R.id.layoutBottom;
                              if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layoutBottom)) != null) {
                                  id = R.id.lineIndicator;
                                  // A Guideline is a view class, so findChildViewById finds it
                                  // like any other child. The cast fixes the type this layout must
                                  // give lineIndicator.
                                  if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.lineIndicator)) != null) {
                                      id = R.id.rcvPremium;
                                      if (((RecyclerView) ViewBindings.findChildViewById(rootView, R.id.rcvPremium)) != null) {
                                          id = R.id.tvGuideTitle;
                                          if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvGuideTitle)) != null) {
                                              id = R.id.tvGuideTitle2;
                                              if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvGuideTitle2)) != null) {
                                                  id = R.id.tvGuideTitle3;
                                                  if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvGuideTitle3)) != null) {
                                                      id = R.id.tvGuideTitle4;
                                                      if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvGuideTitle4)) != null) {
                                                          id = R.id.tvGuideTitle5;
                                                          if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvGuideTitle5)) != null) {
                                                              id = R.id.tvGuideTitle6;
                                                              // tvGuideTitle6 is cast to LinearLayout, not a text
                                                              // view. The layout must keep that id on a
                                                              // LinearLayout, or this line throws
                                                              // ClassCastException.
                                                              if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.tvGuideTitle6)) != null) {
                                                                  id = R.id.tvGuideTitle7;
                                                                  if (((AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tvGuideTitle7)) != null) {
                                                                      id = R.id.vBottom;
                                                                      View bottomView = ViewBindings.findChildViewById(rootView, R.id.vBottom);
                                                                      if (bottomView != null) {
                                                                          // The root is cast only after all fifteen children
                                                                          // are confirmed. A root that is not a
                                                                          // ConstraintLayout therefore surfaces only once the
                                                                          // layout is otherwise complete.
                                                                          return new UpgradeBottomDialogUpgradeGuideBinding((ConstraintLayout) rootView, bottomView);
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
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  public static UpgradeBottomDialogUpgradeGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpgradeBottomDialogUpgradeGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(NPFog.d(2124733010), parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
