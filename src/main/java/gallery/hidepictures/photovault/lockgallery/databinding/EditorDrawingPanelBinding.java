/*
 * Binds a drawing panel whose layout is inflated straight into a caller-supplied parent, which
 * then becomes the binding's root. inflate requires that parent, inflates the layout into it and
 * passes the parent itself to bind. bind first walks a nested chain of lookups by numbered id,
 * building the bottom panel's nested binding along the way. It then runs a flat sequence of
 * lookups by named R.id constants, each with its own throw. Any absent child ends construction
 * with a NullPointerException naming that child's resource; otherwise the stored views go to the
 * constructor in its positional order.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;
import androidx.viewpager2.widget.ViewPager2;
import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.bramerel.edit.neweditor.draw.TouchLinearLayout;

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt;

import me.selnotec.imaging.view.ColorView;
import me.selnotec.imaging.widget.TouchCoordinatorLayout;

public final class EditorDrawingPanelBinding implements ViewBinding {
    /**
     * Typed as a plain View rather than a ConstraintLayout, because bind receives the parent given
     * to inflate. bind never casts it, so the root may be any container type.
     */
    public final View rootView;
    public final TouchLinearLayout touchLayout;
    public final RecyclerView rvBrush;
    public final CustomGradientKt sbBrush;
    public final ColorView colorView;
    public final TouchCoordinatorLayout touchContainer;
    public final ImageView ivUndo;
    /**
     * Holds a nested binding, not a view. bind builds it from the child with id 2131362493, the
     * same id the blur and curve panels use for their bottom panel.
     */
    public final EditorPanelBottomBinding bottomPanel;
    public final ImageView ivRedo;
    /**
     * Has the same type as sbBrush, and both must exist under their own ids for bind to succeed.
     */
    public final CustomGradientKt sbEraser;
    public final MaterialCardView cardAbsorb;
    public final ImageButton closeButton;
    public final ImageView btnBrush;
    public final ImageView btnEraser;
    public final ImageView colorPickImage;
    /**
     * Has the same type as touchLayout but comes from a different id, 2131363089, checked later in
     * the chain.
     */
    public final TouchLinearLayout layoutBrushControl;
    public final LinearLayout sizeLayout;
    public final LinearLayout opacityLayout;
    public final LinearLayout styleLayout;
    public final AppCompatImageView penImage;
    public final View dividerView;
    public final TextView tvSize;
    public final TextView tvAlpha;
    public final LinearLayout layoutBrush;
    public final AppCompatImageView clearImage;

    /**
     * This field and those below it are filled by lookups keyed on named R.id constants. Each of
     * those lookups throws its own exception when its view is absent, instead of going through the
     * shared id variable.
     */
    public final LinearLayout layoutEraser;

    public final TextView tvBrushValue;

    public final TextView tvEraserValue;

    public final View viewTouch;

    public final ImageView ivPalette;

    public final View layoutBottomSheet;

    public final LinearLayout undoRedoLayout;

    public final View brushOptions;

    public final View eraserOptions;

    public final View bottomSheet;

    public final ViewPager2 viewPager;

    /**
     * All arguments are positional. clearImage comes before layoutBrush here, the reverse of the
     * field order above, so the bind call has to follow this parameter list and not the field
     * declarations.
     */
    public EditorDrawingPanelBinding(View rootView, TouchLinearLayout touchLayout, RecyclerView rvBrush, CustomGradientKt sbBrush, ColorView colorView, TouchCoordinatorLayout touchContainer, ImageView ivUndo, EditorPanelBottomBinding bottomPanel, ImageView ivRedo, CustomGradientKt sbEraser, MaterialCardView cardAbsorb, ImageButton closeButton, ImageView btnBrush, ImageView btnEraser, ImageView colorPickImage, TouchLinearLayout layoutBrushControl, LinearLayout sizeLayout, LinearLayout opacityLayout, LinearLayout styleLayout, AppCompatImageView penImage, View dividerView, TextView tvSize, TextView tvAlpha, AppCompatImageView clearImage, LinearLayout layoutBrush, LinearLayout layoutEraser, TextView tvBrushValue, TextView tvEraserValue, View viewTouch, ImageView ivPalette, View layoutBottomSheet, LinearLayout undoRedoLayout, View brushOptions, View eraserOptions, View bottomSheet, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.touchLayout = touchLayout;
        this.rvBrush = rvBrush;
        this.sbBrush = sbBrush;
        this.colorView = colorView;
        this.touchContainer = touchContainer;
        this.ivUndo = ivUndo;
        this.bottomPanel = bottomPanel;
        this.ivRedo = ivRedo;
        this.sbEraser = sbEraser;
        this.cardAbsorb = cardAbsorb;
        this.closeButton = closeButton;
        this.btnBrush = btnBrush;
        this.btnEraser = btnEraser;
        this.colorPickImage = colorPickImage;
        this.layoutBrushControl = layoutBrushControl;
        this.sizeLayout = sizeLayout;
        this.opacityLayout = opacityLayout;
        this.styleLayout = styleLayout;
        this.penImage = penImage;
        this.dividerView = dividerView;
        this.tvSize = tvSize;
        this.tvAlpha = tvAlpha;
        this.clearImage = clearImage;
        this.layoutBrush = layoutBrush;
        this.layoutEraser = layoutEraser;
        this.tvBrushValue = tvBrushValue;
        this.tvEraserValue = tvEraserValue;
        this.viewTouch = viewTouch;
        this.ivPalette = ivPalette;
        this.layoutBottomSheet = layoutBottomSheet;
        this.undoRedoLayout = undoRedoLayout;
        this.brushOptions = brushOptions;
        this.eraserOptions = eraserOptions;
        this.bottomSheet = bottomSheet;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * There is no detached overload: the layout always goes into a parent that the caller
     * supplies. The binding's root is that parent, not a view created by this call.
     */
    public static EditorDrawingPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            // Rejects a missing parent up front with the message "parent", before any inflation
            // happens.
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument LayoutInflater.inflate attaches the inflated
        // content to that root, so no explicit addView is needed.
        inflater.inflate(2131558629, parent);
        // bind receives the parent rather than the view returned by inflate, so every child lookup
        // is run against the parent.
        return bind(parent);
    }

    /**
     * The chain up to clearImage reassigns id before each lookup so that the throw at the end
     * names the first child that failed. After that, each lookup reports its own failure. The
     * binding is returned only when every child in both stages is found.
     */
    public static EditorDrawingPanelBinding bind(View rootView) {
        // For example, if touchLayout is found but rvBrush is not, the message names 2131362063.
        int id = 2131362027;
        TouchLinearLayout touchLayout = (TouchLinearLayout) AppUtils.findChildViewById(2131362027, rootView);
        if (touchLayout != null) {
            id = 2131362063;
            RecyclerView rvBrush = (RecyclerView) AppUtils.findChildViewById(2131362063, rootView);
            if (rvBrush != null) {
                id = 2131362064;
                CustomGradientKt sbBrush = (CustomGradientKt) AppUtils.findChildViewById(2131362064, rootView);
                if (sbBrush != null) {
                    id = 2131362287;
                    ColorView colorView = (ColorView) AppUtils.findChildViewById(2131362287, rootView);
                    if (colorView != null) {
                        id = 2131362329;
                        TouchCoordinatorLayout touchContainer = (TouchCoordinatorLayout) AppUtils.findChildViewById(2131362329, rootView);
                        if (touchContainer != null) {
                            id = 2131362455;
                            ImageView ivUndo = (ImageView) AppUtils.findChildViewById(2131362455, rootView);
                            if (ivUndo != null) {
                                // The bottom panel's child must exist before the nested binding is
                                // made, and it is the only child wrapped in another binding here.
                                id = 2131362493;
                                View bottomView = AppUtils.findChildViewById(2131362493, rootView);
                                if (bottomView != null) {
                                    // Built mid-chain, so an exception thrown inside
                                    // EditorPanelBottomBinding.bind propagates before ivRedo or
                                    // any later child is checked.
                                    EditorPanelBottomBinding bottomPanel = EditorPanelBottomBinding.bind(bottomView);
                                    id = 2131362515;
                                    ImageView ivRedo = (ImageView) AppUtils.findChildViewById(2131362515, rootView);
                                    if (ivRedo != null) {
                                        id = 2131362516;
                                        CustomGradientKt sbEraser = (CustomGradientKt) AppUtils.findChildViewById(2131362516, rootView);
                                        if (sbEraser != null) {
                                            id = 2131362755;
                                            MaterialCardView cardAbsorb = (MaterialCardView) AppUtils.findChildViewById(2131362755, rootView);
                                            if (cardAbsorb != null) {
                                                id = 2131362756;
                                                ImageButton closeButton = (ImageButton) AppUtils.findChildViewById(2131362756, rootView);
                                                if (closeButton != null) {
                                                    id = 2131362893;
                                                    ImageView btnBrush = (ImageView) AppUtils.findChildViewById(2131362893, rootView);
                                                    if (btnBrush != null) {
                                                        id = 2131362894;
                                                        ImageView btnEraser = (ImageView) AppUtils.findChildViewById(2131362894, rootView);
                                                        if (btnEraser != null) {
                                                            id = 2131363012;
                                                            ImageView colorPickImage = (ImageView) AppUtils.findChildViewById(2131363012, rootView);
                                                            if (colorPickImage != null) {
                                                                id = 2131363089;
                                                                TouchLinearLayout layoutBrushControl = (TouchLinearLayout) AppUtils.findChildViewById(2131363089, rootView);
                                                                if (layoutBrushControl != null) {
                                                                    // This LinearLayout must be present but is not kept.
                                                                    // The same presence-only check is applied to ids
                                                                    // 2131363122 and 2131364199 further down.
                                                                    id = 2131363108;
                                                                    if ((LinearLayout) AppUtils.findChildViewById(2131363108, rootView) != null) {
                                                                        id = 2131363111;
                                                                        LinearLayout sizeLayout = (LinearLayout) AppUtils.findChildViewById(2131363111, rootView);
                                                                        if (sizeLayout != null) {
                                                                            id = 2131363119;
                                                                            LinearLayout opacityLayout = (LinearLayout) AppUtils.findChildViewById(2131363119, rootView);
                                                                            if (opacityLayout != null) {
                                                                                id = 2131363122;
                                                                                if ((LinearLayout) AppUtils.findChildViewById(2131363122, rootView) != null) {
                                                                                    id = 2131363126;
                                                                                    LinearLayout styleLayout = (LinearLayout) AppUtils.findChildViewById(2131363126, rootView);
                                                                                    if (styleLayout != null) {
                                                                                        id = 2131363629;
                                                                                        AppCompatImageView penImage = (AppCompatImageView) AppUtils.findChildViewById(2131363629, rootView);
                                                                                        if (penImage != null) {
                                                                                            id = 2131363861;
                                                                                            // Looked up as a plain View without a cast, so any
                                                                                            // view type under this id is accepted.
                                                                                            View dividerView = AppUtils.findChildViewById(2131363861, rootView);
                                                                                            if (dividerView != null) {
                                                                                                id = 2131364198;
                                                                                                // The TextView casts in this part of the chain throw
                                                                                                // ClassCastException if a view of another type holds
                                                                                                // the id, rather than reporting it as missing.
                                                                                                TextView tvSize = (TextView) AppUtils.findChildViewById(2131364198, rootView);
                                                                                                if (tvSize != null) {
                                                                                                    id = 2131364199;
                                                                                                    if ((TextView) AppUtils.findChildViewById(2131364199, rootView) != null) {
                                                                                                        id = 2131364244;
                                                                                                        TextView tvAlpha = (TextView) AppUtils.findChildViewById(2131364244, rootView);
                                                                                                        if (tvAlpha != null) {
                                                                                                            id = 2131364457;
                                                                                                            AppCompatImageView clearImage = (AppCompatImageView) AppUtils.findChildViewById(2131364457, rootView);
                                                                                                            if (clearImage != null) {
                                                                                                                // From here on id is no longer updated and stays at
                                                                                                                // 2131364457. These lookups throw directly with
                                                                                                                // their own R.id constant, so the final throw is
                                                                                                                // reached only from the numbered chain above.
                                                                                                                LinearLayout layoutBrush = (LinearLayout) AppUtils.findChildViewById(R.id.layoutBrush, rootView);
                                                                                                                if (layoutBrush == null) {
                                                                                                                    // Each check names its own constant. For example, if
                                                                                                                    // layoutBrush is found but layoutEraser is not, the
                                                                                                                    // message names R.id.layoutEraser.
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layoutBrush)));
                                                                                                                }
                                                                                                                LinearLayout layoutEraser = (LinearLayout) AppUtils.findChildViewById(R.id.layoutEraser, rootView);
                                                                                                                if (layoutEraser == null) {
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layoutEraser)));
                                                                                                                }
                                                                                                                TextView tvBrushValue = (TextView) AppUtils.findChildViewById(R.id.tvBrushValue, rootView);
                                                                                                                if (tvBrushValue == null) {
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvBrushValue)));
                                                                                                                }
                                                                                                                TextView tvEraserValue = (TextView) AppUtils.findChildViewById(R.id.tvEraserValue, rootView);
                                                                                                                if (tvEraserValue == null) {
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvEraserValue)));
                                                                                                                }
                                                                                                                // Kept as a plain View with no cast, so any view
                                                                                                                // type carrying this id satisfies the check.
                                                                                                                View viewTouch = AppUtils.findChildViewById(R.id.viewTouch, rootView);
                                                                                                                if (viewTouch == null) {
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.viewTouch)));
                                                                                                                }
                                                                                                                ImageView ivPalette = (ImageView) AppUtils.findChildViewById(R.id.ivPalette, rootView);
                                                                                                                if (ivPalette == null) {
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.ivPalette)));
                                                                                                                }
                                                                                                                // layoutBottomSheet and bottomSheet are looked up
                                                                                                                // under separate ids, and each must be found for the
                                                                                                                // binding to be built.
                                                                                                                View layoutBottomSheet = AppUtils.findChildViewById(R.id.layoutBottomSheet, rootView);
                                                                                                                if (layoutBottomSheet == null) {
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layoutBottomSheet)));
                                                                                                                }
                                                                                                                LinearLayout undoRedoLayout = (LinearLayout) AppUtils.findChildViewById(R.id.undoRedoLayout, rootView);
                                                                                                                if (undoRedoLayout == null) {
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.undoRedoLayout)));
                                                                                                                }
                                                                                                                View brushOptions = AppUtils.findChildViewById(R.id.brushOptions, rootView);
                                                                                                                if (brushOptions == null) {
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.brushOptions)));
                                                                                                                }
                                                                                                                View eraserOptions = AppUtils.findChildViewById(R.id.eraserOptions, rootView);
                                                                                                                if (eraserOptions == null) {
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.eraserOptions)));
                                                                                                                }
                                                                                                                View bottomSheet = AppUtils.findChildViewById(R.id.bottomSheet, rootView);
                                                                                                                if (bottomSheet == null) {
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottomSheet)));
                                                                                                                }
                                                                                                                // The last required child. The cast to ViewPager2
                                                                                                                // throws ClassCastException if the view under this
                                                                                                                // id has another type.
                                                                                                                ViewPager2 viewPager = (ViewPager2) AppUtils.findChildViewById(R.id.viewPager, rootView);
                                                                                                                if (viewPager == null) {
                                                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.viewPager)));
                                                                                                                }
                                                                                                                // All children above are required; all are passed
                                                                                                                // on, the unstored ones excepted.
                                                                                                                return new EditorDrawingPanelBinding(rootView, touchLayout, rvBrush, sbBrush, colorView, touchContainer, ivUndo, bottomPanel, ivRedo, sbEraser, cardAbsorb, closeButton, btnBrush, btnEraser, colorPickImage, layoutBrushControl, sizeLayout, opacityLayout, styleLayout, penImage, dividerView, tvSize, tvAlpha, clearImage, layoutBrush, layoutEraser, tvBrushValue, tvEraserValue, viewTouch, ivPalette, layoutBottomSheet, undoRedoLayout, brushOptions, eraserOptions, bottomSheet, viewPager);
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
        // Reached only when a lookup in the numbered chain returns null. id then holds that
        // child's id, and getResourceName turns it into the name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
