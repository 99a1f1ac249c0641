/*
 * Binds a tone-curve panel: four color radio buttons, a curve layout, a nested bottom panel, five
 * image views, a tone curve view, two plain views and two backdrops. The inflate overloads inflate
 * the layout and pass its root to bind. bind checks the numbered children in one nested chain,
 * wrapping the bottom panel's view as it goes. It then looks up both backdrops by their R.id
 * constants and checks them together. The first absent child is reported by a NullPointerException
 * naming its resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanbetec.photoeditor.view.ColorRadioButtonKt;
import com.lanbetec.photoeditor.view.ToneCurveView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class EditorCurvePanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ColorRadioButtonKt colorRadioRed;
    public final ColorRadioButtonKt colorRadioGreen;
    public final ColorRadioButtonKt colorRadioBlue;
    public final ColorRadioButtonKt colorRadioAll;
    public final ConstraintLayout curveLayout;
    /**
     * Holds a nested binding, not a view: bind builds it from the child with id 2131362493, the
     * same id used for the bottom panel in the blur and drawing bindings.
     */
    public final EditorPanelBottomBinding bottomPanel;
    public final AppCompatImageView toolIconFirst;
    public final AppCompatImageView toolIconSecond;
    public final AppCompatImageView toolIconThird;
    public final AppCompatImageView toolIconFourth;
    public final AppCompatImageView toolIconFifth;
    public final View separatorView;
    /**
     * The only ToneCurveView in the panel. It is required, and a view of another type under its id
     * fails the cast with ClassCastException.
     */
    public final ToneCurveView toneCurveView;
    public final View footerView;
    /** Backdrop shown behind the expanded curve view. */
    public final View viewBg;
    /** Backdrop of the step buttons, shown while the curve view is collapsed. */
    public final View stepViewBg;

    /**
     * Takes seventeen positional arguments that bind passes in declaration order. A new child has
     * to be added both here and in the matching position of the bind call.
     */
    public EditorCurvePanelBinding(ConstraintLayout rootView, ColorRadioButtonKt colorRadioRed, ColorRadioButtonKt colorRadioGreen, ColorRadioButtonKt colorRadioBlue, ColorRadioButtonKt colorRadioAll, ConstraintLayout curveLayout, EditorPanelBottomBinding bottomPanel, AppCompatImageView toolIconFirst, AppCompatImageView toolIconSecond, AppCompatImageView toolIconThird, AppCompatImageView toolIconFourth, AppCompatImageView toolIconFifth, View separatorView, ToneCurveView toneCurveView, View footerView, View viewBg, View stepViewBg) {
        this.rootView = rootView;
        this.colorRadioRed = colorRadioRed;
        this.colorRadioGreen = colorRadioGreen;
        this.colorRadioBlue = colorRadioBlue;
        this.colorRadioAll = colorRadioAll;
        this.curveLayout = curveLayout;
        this.bottomPanel = bottomPanel;
        this.toolIconFirst = toolIconFirst;
        this.toolIconSecond = toolIconSecond;
        this.toolIconThird = toolIconThird;
        this.toolIconFourth = toolIconFourth;
        this.toolIconFifth = toolIconFifth;
        this.separatorView = separatorView;
        this.toneCurveView = toneCurveView;
        this.footerView = footerView;
        this.viewBg = viewBg;
        this.stepViewBg = stepViewBg;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the returned root is detached and lacks parent-derived layout
     * params.
     */
    public static EditorCurvePanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only to build the root's layout params, and addView attaches the root
     * afterwards. attachToParent true therefore needs a non-null parent.
     */
    public static EditorCurvePanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732664), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorCurvePanelBinding bind(View rootView) {
        // id is reassigned before every lookup, so the message thrown at the end names the first
        // child found missing. For example, if the green radio button is absent, it names
        // 2131362109.
        int id = 2131362108;
        ColorRadioButtonKt colorRadioRed = (ColorRadioButtonKt) AppUtils.findChildViewById(2131362108, rootView);
        if (colorRadioRed != null) {
            id = 2131362109;
            ColorRadioButtonKt colorRadioGreen = (ColorRadioButtonKt) AppUtils.findChildViewById(2131362109, rootView);
            if (colorRadioGreen != null) {
                id = 2131362110;
                ColorRadioButtonKt colorRadioBlue = (ColorRadioButtonKt) AppUtils.findChildViewById(2131362110, rootView);
                if (colorRadioBlue != null) {
                    id = 2131362111;
                    ColorRadioButtonKt colorRadioAll = (ColorRadioButtonKt) AppUtils.findChildViewById(2131362111, rootView);
                    if (colorRadioAll != null) {
                        id = 2131362209;
                        ConstraintLayout curveLayout = (ConstraintLayout) AppUtils.findChildViewById(2131362209, rootView);
                        if (curveLayout != null) {
                            id = 2131362493;
                            View bottomView = AppUtils.findChildViewById(2131362493, rootView);
                            if (bottomView != null) {
                                // The nested binding is created before the remaining lookups run,
                                // so an exception from it propagates ahead of any later missing
                                // child.
                                EditorPanelBottomBinding bottomPanel = EditorPanelBottomBinding.bind(bottomView);
                                id = 2131362983;
                                AppCompatImageView toolIconFirst = (AppCompatImageView) AppUtils.findChildViewById(2131362983, rootView);
                                if (toolIconFirst != null) {
                                    id = 2131362984;
                                    AppCompatImageView toolIconSecond = (AppCompatImageView) AppUtils.findChildViewById(2131362984, rootView);
                                    if (toolIconSecond != null) {
                                        id = 2131362986;
                                        AppCompatImageView toolIconThird = (AppCompatImageView) AppUtils.findChildViewById(2131362986, rootView);
                                        if (toolIconThird != null) {
                                            id = 2131363155;
                                            // This ConstraintLayout child must be present but is
                                            // not stored in any field.
                                            if ((ConstraintLayout) AppUtils.findChildViewById(2131363155, rootView) != null) {
                                                id = 2131363934;
                                                AppCompatImageView toolIconFourth = (AppCompatImageView) AppUtils.findChildViewById(2131363934, rootView);
                                                if (toolIconFourth != null) {
                                                    id = 2131363935;
                                                    AppCompatImageView toolIconFifth = (AppCompatImageView) AppUtils.findChildViewById(2131363935, rootView);
                                                    if (toolIconFifth != null) {
                                                        id = 2131363936;
                                                        View separatorView = AppUtils.findChildViewById(2131363936, rootView);
                                                        if (separatorView != null) {
                                                            id = 2131364136;
                                                            ToneCurveView toneCurveView = (ToneCurveView) AppUtils.findChildViewById(2131364136, rootView);
                                                            if (toneCurveView != null) {
                                                                // This id is also the one the auto panel binding
                                                                // stores as contentView; here the view is kept as
                                                                // footerView.
                                                                id = 2131364520;
                                                                View footerView = AppUtils.findChildViewById(2131364520, rootView);
                                                                if (footerView != null) {
                                                                    // The two backdrops are looked up by named R.id
                                                                    // constants rather than raw numbers, and both
                                                                    // lookups run before either result is checked.
                                                                    id = R.id.view_bg;
                                                                    View viewBg = AppUtils.findChildViewById(R.id.view_bg, rootView);
                                                                    // After this line id already points at step_view_bg,
                                                                    // even when viewBg is the one missing, so id is
                                                                    // corrected below the combined check.
                                                                    id = R.id.step_view_bg;
                                                                    View stepViewBg = AppUtils.findChildViewById(R.id.step_view_bg, rootView);
                                                                    // Both backdrops are required. The binding is built
                                                                    // only when every earlier child and both of them
                                                                    // were found.
                                                                    if (viewBg != null && stepViewBg != null) {
                                                                        return new EditorCurvePanelBinding((ConstraintLayout) rootView, colorRadioRed, colorRadioGreen, colorRadioBlue, colorRadioAll, curveLayout, bottomPanel, toolIconFirst, toolIconSecond, toolIconThird, toolIconFourth, toolIconFifth, separatorView, toneCurveView, footerView, viewBg, stepViewBg);
                                                                    }
                                                                    // Reports viewBg first. If both backdrops are
                                                                    // missing, the message names view_bg; if only
                                                                    // stepViewBg is missing, it names step_view_bg.
                                                                    id = viewBg == null ? R.id.view_bg : R.id.step_view_bg;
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
        // Reached from any failed check above, including the backdrop case, with id holding the
        // child that was missing first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
