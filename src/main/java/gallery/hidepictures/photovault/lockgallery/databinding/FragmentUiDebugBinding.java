/*
 * Gives typed access to a RelativeLayout screen made of two text views, two frames, a container
 * layout, a MyLoadingView, eleven row layouts, twenty-five value text views and a footer view.
 * bind looks the children up one id at a time in a fixed order, returns from the innermost level
 * only when every lookup succeeded, and otherwise throws naming the first id it could not find.
 * The inflate overloads inflate the layout and hand its root to bind. The constructor only copies
 * its forty-four arguments into fields, so calling it directly skips every presence check that
 * bind makes.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import gallery.hidepictures.photovault.lockgallery.zl.views.MyLoadingView;

import np.NPFog;

public final class FragmentUiDebugBinding implements ViewBinding {
  /**
   * Filled from the FrameLayout at 2131362630, which bind looks up right after the one that
   * becomes topFrame.
   */
  @NonNull
  public final FrameLayout bottomFrame;
  @NonNull
  public final LinearLayout containerLayout;
  /**
   * Typed as plain View because bind stores its lookup result without any cast, so whatever view
   * sits under its id is accepted.
   */
  @NonNull
  public final View footerView;
  @NonNull
  public final MyLoadingView loadingView;
  @NonNull
  public final RelativeLayout root;
  /**
   * Row fields are declared in name order, so rowLayout10 and rowLayout11 sit beside rowLayout1;
   * the constructor assigns all eleven in numeric order from its linearLayout2 to linearLayout12
   * parameters.
   */
  @NonNull
  public final LinearLayout rowLayout1;
  @NonNull
  public final LinearLayout rowLayout10;
  @NonNull
  public final LinearLayout rowLayout11;
  @NonNull
  public final LinearLayout rowLayout2;
  @NonNull
  public final LinearLayout rowLayout3;
  @NonNull
  public final LinearLayout rowLayout4;
  @NonNull
  public final LinearLayout rowLayout5;
  @NonNull
  public final LinearLayout rowLayout6;
  @NonNull
  public final LinearLayout rowLayout7;
  @NonNull
  public final LinearLayout rowLayout8;
  @NonNull
  public final LinearLayout rowLayout9;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView titleText;
  /**
   * Filled from the FrameLayout at 2131362640, which bind looks up before the smaller id that
   * gives bottomFrame.
   */
  @NonNull
  public final FrameLayout topFrame;
  /**
   * Value fields follow the same name ordering; valueText1 through valueText25 come, in numeric
   * order, from constructor parameters textView3 through textView27.
   */
  @NonNull
  public final TextView valueText1;
  @NonNull
  public final TextView valueText10;
  @NonNull
  public final TextView valueText11;
  @NonNull
  public final TextView valueText12;
  @NonNull
  public final TextView valueText13;
  @NonNull
  public final TextView valueText14;
  @NonNull
  public final TextView valueText15;
  @NonNull
  public final TextView valueText16;
  @NonNull
  public final TextView valueText17;
  @NonNull
  public final TextView valueText18;
  @NonNull
  public final TextView valueText19;
  @NonNull
  public final TextView valueText2;
  @NonNull
  public final TextView valueText20;
  @NonNull
  public final TextView valueText21;
  @NonNull
  public final TextView valueText22;
  @NonNull
  public final TextView valueText23;
  @NonNull
  public final TextView valueText24;
  @NonNull
  public final TextView valueText25;
  @NonNull
  public final TextView valueText3;
  @NonNull
  public final TextView valueText4;
  @NonNull
  public final TextView valueText5;
  @NonNull
  public final TextView valueText6;
  @NonNull
  public final TextView valueText7;
  @NonNull
  public final TextView valueText8;
  @NonNull
  public final TextView valueText9;

  /**
   * Copies the forty-four arguments positionally with no null checks; the parameter order follows
   * the order in which bind finds the views, not the field declaration order, so adding or
   * removing a view means changing this signature and bind's final call together.
   */
  public FragmentUiDebugBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull LinearLayout linearLayout, @NonNull MyLoadingView myLoadingView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9, @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11, @NonNull LinearLayout linearLayout12, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView17, @NonNull TextView textView18, @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView23, @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView26, @NonNull TextView textView27, @NonNull View view) {
    this.root = relativeLayout;
    this.titleText = textView;
    this.subtitleText = textView2;
    this.topFrame = frameLayout;
    this.bottomFrame = frameLayout2;
    this.containerLayout = linearLayout;
    this.loadingView = myLoadingView;
    this.rowLayout1 = linearLayout2;
    this.rowLayout2 = linearLayout3;
    this.rowLayout3 = linearLayout4;
    this.rowLayout4 = linearLayout5;
    this.rowLayout5 = linearLayout6;
    this.rowLayout6 = linearLayout7;
    this.rowLayout7 = linearLayout8;
    this.rowLayout8 = linearLayout9;
    this.rowLayout9 = linearLayout10;
    this.rowLayout10 = linearLayout11;
    this.rowLayout11 = linearLayout12;
    this.valueText1 = textView3;
    this.valueText2 = textView4;
    this.valueText3 = textView5;
    this.valueText4 = textView6;
    this.valueText5 = textView7;
    this.valueText6 = textView8;
    this.valueText7 = textView9;
    this.valueText8 = textView10;
    this.valueText9 = textView11;
    this.valueText10 = textView12;
    this.valueText11 = textView13;
    this.valueText12 = textView14;
    this.valueText13 = textView15;
    this.valueText14 = textView16;
    this.valueText15 = textView17;
    this.valueText16 = textView18;
    this.valueText17 = textView19;
    this.valueText18 = textView20;
    this.valueText19 = textView21;
    this.valueText20 = textView22;
    this.valueText21 = textView23;
    this.valueText22 = textView24;
    this.valueText23 = textView25;
    this.valueText24 = textView26;
    this.valueText25 = textView27;
    this.footerView = view;
  }

  @NonNull
  public static FragmentUiDebugBinding bind(@NonNull View view) {
    // i is reassigned to each id before its lookup, so when any lookup returns null the nested ifs
    // fall through to the throw with i naming that view; for example, if only the loading view is
    // missing, the message is built from 2131363207.
    int i = 2131361931;
    // The first lookup; the text view found here becomes titleText.
    TextView textView = (TextView) AppUtils.findViewByIdRecursive(2131361931, view);
    if (textView != null) {
      i = 2131362316;
      // The NestedScrollView must exist but is not stored anywhere.
      if (((NestedScrollView) AppUtils.findViewByIdRecursive(2131362316, view)) != null) {
        i = 2131362338;
        // Becomes subtitleText.
        TextView textView2 = (TextView) AppUtils.findViewByIdRecursive(2131362338, view);
        if (textView2 != null) {
          i = 2131362640;
          // Becomes topFrame; the next lookup, for bottomFrame, uses the smaller id 2131362630, so
          // if both frames are missing the message names 2131362640.
          FrameLayout frameLayout = (FrameLayout) AppUtils.findViewByIdRecursive(2131362640, view);
          if (frameLayout != null) {
            i = 2131362630;
            FrameLayout frameLayout2 = (FrameLayout) AppUtils.findViewByIdRecursive(2131362630, view);
            if (frameLayout2 != null) {
              i = 2131363186;
              // Becomes containerLayout.
              LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363186, view);
              if (linearLayout != null) {
                i = 2131363207;
                // Becomes loadingView, the only child stored with the MyLoadingView type.
                MyLoadingView myLoadingView = (MyLoadingView) AppUtils.findViewByIdRecursive(2131363207, view);
                if (myLoadingView != null) {
                  i = 2131363248;
                  // The eleven row lookups start here and map in order to rowLayout1 through
                  // rowLayout11; their ids come in runs: 2131363248, then 2131363250 to
                  // 2131363252, 2131363280 to 2131363283 and 2131363531 to 2131363533.
                  LinearLayout linearLayout2 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363248, view);
                  if (linearLayout2 != null) {
                    i = 2131363250;
                    LinearLayout linearLayout3 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363250, view);
                    if (linearLayout3 != null) {
                      i = 2131363251;
                      LinearLayout linearLayout4 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363251, view);
                      if (linearLayout4 != null) {
                        i = 2131363252;
                        LinearLayout linearLayout5 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363252, view);
                        if (linearLayout5 != null) {
                          i = 2131363280;
                          // The run from 2131363280 to 2131363283 gives rowLayout5 through
                          // rowLayout8.
                          LinearLayout linearLayout6 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363280, view);
                          if (linearLayout6 != null) {
                            i = 2131363281;
                            LinearLayout linearLayout7 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363281, view);
                            if (linearLayout7 != null) {
                              i = 2131363282;
                              LinearLayout linearLayout8 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363282, view);
                              if (linearLayout8 != null) {
                                i = 2131363283;
                                LinearLayout linearLayout9 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363283, view);
                                if (linearLayout9 != null) {
                                  i = 2131363531;
                                  // The last run gives rowLayout9, rowLayout10 and rowLayout11.
                                  LinearLayout linearLayout10 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363531, view);
                                  if (linearLayout10 != null) {
                                    i = 2131363532;
                                    LinearLayout linearLayout11 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363532, view);
                                    if (linearLayout11 != null) {
                                      i = 2131363533;
                                      LinearLayout linearLayout12 = (LinearLayout) AppUtils.findViewByIdRecursive(2131363533, view);
                                      if (linearLayout12 != null) {
                                        i = 2131364170;
                                        // The twenty-five value lookups start here and map in
                                        // order to valueText1 through valueText25, so the nth
                                        // TextView found from this point is stored as valueText
                                        // with suffix n.
                                        TextView textView3 = (TextView) AppUtils.findViewByIdRecursive(2131364170, view);
                                        if (textView3 != null) {
                                          i = 2131364172;
                                          // Becomes valueText2.
                                          TextView textView4 = (TextView) AppUtils.findViewByIdRecursive(2131364172, view);
                                          if (textView4 != null) {
                                            i = 2131364180;
                                            TextView textView5 = (TextView) AppUtils.findViewByIdRecursive(2131364180, view);
                                            if (textView5 != null) {
                                              i = 2131364182;
                                              TextView textView6 = (TextView) AppUtils.findViewByIdRecursive(2131364182, view);
                                              if (textView6 != null) {
                                                i = 2131364183;
                                                TextView textView7 = (TextView) AppUtils.findViewByIdRecursive(2131364183, view);
                                                if (textView7 != null) {
                                                  i = 2131364184;
                                                  TextView textView8 = (TextView) AppUtils.findViewByIdRecursive(2131364184, view);
                                                  if (textView8 != null) {
                                                    i = 2131364185;
                                                    TextView textView9 = (TextView) AppUtils.findViewByIdRecursive(2131364185, view);
                                                    if (textView9 != null) {
                                                      i = 2131364195;
                                                      // valueText8 and valueText9 come from the adjacent
                                                      // ids 2131364195 and 2131364196.
                                                      TextView textView10 = (TextView) AppUtils.findViewByIdRecursive(2131364195, view);
                                                      if (textView10 != null) {
                                                        i = 2131364196;
                                                        TextView textView11 = (TextView) AppUtils.findViewByIdRecursive(2131364196, view);
                                                        if (textView11 != null) {
                                                          i = 2131364210;
                                                          TextView textView12 = (TextView) AppUtils.findViewByIdRecursive(2131364210, view);
                                                          if (textView12 != null) {
                                                            i = 2131364361;
                                                            // Becomes valueText11; its id 2131364361 is larger
                                                            // than the ids checked right after it, so lookup
                                                            // order, not id order, decides which missing view is
                                                            // reported first.
                                                            TextView textView13 = (TextView) AppUtils.findViewByIdRecursive(2131364361, view);
                                                            if (textView13 != null) {
                                                              i = 2131364222;
                                                              TextView textView14 = (TextView) AppUtils.findViewByIdRecursive(2131364222, view);
                                                              if (textView14 != null) {
                                                                i = 2131364225;
                                                                TextView textView15 = (TextView) AppUtils.findViewByIdRecursive(2131364225, view);
                                                                if (textView15 != null) {
                                                                  i = 2131364231;
                                                                  TextView textView16 = (TextView) AppUtils.findViewByIdRecursive(2131364231, view);
                                                                  if (textView16 != null) {
                                                                    i = 2131364236;
                                                                    TextView textView17 = (TextView) AppUtils.findViewByIdRecursive(2131364236, view);
                                                                    if (textView17 != null) {
                                                                      i = 2131364237;
                                                                      TextView textView18 = (TextView) AppUtils.findViewByIdRecursive(2131364237, view);
                                                                      if (textView18 != null) {
                                                                        i = 2131364241;
                                                                        TextView textView19 = (TextView) AppUtils.findViewByIdRecursive(2131364241, view);
                                                                        if (textView19 != null) {
                                                                          i = 2131364410;
                                                                          // Becomes valueText18; this id is likewise out of
                                                                          // ascending order with its neighbours.
                                                                          TextView textView20 = (TextView) AppUtils.findViewByIdRecursive(2131364410, view);
                                                                          if (textView20 != null) {
                                                                            i = 2131364251;
                                                                            TextView textView21 = (TextView) AppUtils.findViewByIdRecursive(2131364251, view);
                                                                            if (textView21 != null) {
                                                                              i = 2131364260;
                                                                              // valueText20 and valueText21 come from the adjacent
                                                                              // ids 2131364260 and 2131364261.
                                                                              TextView textView22 = (TextView) AppUtils.findViewByIdRecursive(2131364260, view);
                                                                              if (textView22 != null) {
                                                                                i = 2131364261;
                                                                                TextView textView23 = (TextView) AppUtils.findViewByIdRecursive(2131364261, view);
                                                                                if (textView23 != null) {
                                                                                  i = 2131364264;
                                                                                  TextView textView24 = (TextView) AppUtils.findViewByIdRecursive(2131364264, view);
                                                                                  if (textView24 != null) {
                                                                                    i = 2131364417;
                                                                                    // Becomes valueText23, the third id in the chain
                                                                                    // that breaks ascending order.
                                                                                    TextView textView25 = (TextView) AppUtils.findViewByIdRecursive(2131364417, view);
                                                                                    if (textView25 != null) {
                                                                                      i = 2131364285;
                                                                                      // valueText24 and valueText25 come from the adjacent
                                                                                      // ids 2131364285 and 2131364286.
                                                                                      TextView textView26 = (TextView) AppUtils.findViewByIdRecursive(2131364285, view);
                                                                                      if (textView26 != null) {
                                                                                        i = 2131364286;
                                                                                        TextView textView27 = (TextView) AppUtils.findViewByIdRecursive(2131364286, view);
                                                                                        if (textView27 != null) {
                                                                                          i = 2131364511;
                                                                                          // No cast here, so the footer is stored as whatever
                                                                                          // View sits under 2131364511.
                                                                                          View footerView = AppUtils.findViewByIdRecursive(2131364511, view);
                                                                                          if (footerView != null) {
                                                                                            // Argument order must match the constructor's
                                                                                            // parameters exactly, since many TextView and
                                                                                            // LinearLayout parameters share a type and a swapped
                                                                                            // pair would still compile while wiring the wrong
                                                                                            // views.
                                                                                            return new FragmentUiDebugBinding((RelativeLayout) view, textView, textView2, frameLayout, frameLayout2, linearLayout, myLoadingView, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, linearLayout11, linearLayout12, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18, textView19, textView20, textView21, textView22, textView23, textView24, textView25, textView26, textView27, footerView);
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
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup; getResourceName turns i into its package:type/name string
    // for the exception message.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static FragmentUiDebugBinding inflate(@NonNull LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static FragmentUiDebugBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
    // attachToRoot is false so inflate returns the layout's own RelativeLayout root, which bind
    // needs, rather than viewGroup.
    View view = layoutInflater.inflate(NPFog.d(2124732721), viewGroup, false);
    // The view is added only after inflation, so z true requires a non-null viewGroup.
    if (z) {
      viewGroup.addView(view);
    }
    return bind(view);
  }

  @NonNull
  @Override // viewbinding.ViewBinding
  public final View getRoot() {
    // Returns the RelativeLayout that bind received as its view.
    return this.root;
  }
}
