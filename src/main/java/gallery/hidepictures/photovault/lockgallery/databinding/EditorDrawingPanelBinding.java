package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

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

/**
 * Binding for the drawing panel, a merge-style layout: its root is the parent passed to inflate,
 * so it is typed View rather than a layout class.
 */
public final class EditorDrawingPanelBinding implements ViewBinding {
    public final View rootView;
    public final TouchLinearLayout touchLayout;
    public final RecyclerView recyclerView;
    public final CustomGradientKt gradientView;
    public final ColorView colorView;
    public final TouchCoordinatorLayout coordinatorLayout;
    public final ImageView undoImage;
    public final EditorPanelBottomBinding bottomPanel;
    public final ImageView redoImage;
    public final CustomGradientKt gradientPreview;
    public final MaterialCardView cardView;
    public final ImageButton closeButton;
    public final ImageView brushImage;
    public final ImageView eraserImage;
    public final ImageView colorPickImage;
    public final TouchLinearLayout touchToolbar;
    public final LinearLayout sizeLayout;
    public final LinearLayout opacityLayout;
    public final LinearLayout styleLayout;
    public final AppCompatImageView penImage;
    public final View dividerView;
    public final TextView sizeText;
    public final TextView opacityText;
    public final AppCompatImageView clearImage;

    public EditorDrawingPanelBinding(View rootView, TouchLinearLayout touchLayout, RecyclerView recyclerView, CustomGradientKt gradientView, ColorView colorView, TouchCoordinatorLayout coordinatorLayout, ImageView undoImage, EditorPanelBottomBinding bottomPanel, ImageView redoImage, CustomGradientKt gradientPreview, MaterialCardView cardView, ImageButton closeButton, ImageView brushImage, ImageView eraserImage, ImageView colorPickImage, TouchLinearLayout touchToolbar, LinearLayout sizeLayout, LinearLayout opacityLayout, LinearLayout styleLayout, AppCompatImageView penImage, View dividerView, TextView sizeText, TextView opacityText, AppCompatImageView clearImage) {
        this.rootView = rootView;
        this.touchLayout = touchLayout;
        this.recyclerView = recyclerView;
        this.gradientView = gradientView;
        this.colorView = colorView;
        this.coordinatorLayout = coordinatorLayout;
        this.undoImage = undoImage;
        this.bottomPanel = bottomPanel;
        this.redoImage = redoImage;
        this.gradientPreview = gradientPreview;
        this.cardView = cardView;
        this.closeButton = closeButton;
        this.brushImage = brushImage;
        this.eraserImage = eraserImage;
        this.colorPickImage = colorPickImage;
        this.touchToolbar = touchToolbar;
        this.sizeLayout = sizeLayout;
        this.opacityLayout = opacityLayout;
        this.styleLayout = styleLayout;
        this.penImage = penImage;
        this.dividerView = dividerView;
        this.sizeText = sizeText;
        this.opacityText = opacityText;
        this.clearImage = clearImage;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Only inflate here: the layout has to go into a real parent, so there is no parentless form
     * and no attach flag.
     */
    public static EditorDrawingPanelBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected at once, because the inflated children would have no container
        // to live in.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a parent given, the inflated views are always attached straight into parent.
        inflater.inflate(2131558629, parent);
        // Binds on parent, since the children are now its own children and there is no separate
        // root view.
        return bind(parent);
    }

    /**
     * rootView is kept as any View, with no cast, because the container type is the caller's.
     */
    public static EditorDrawingPanelBinding bind(View rootView) {
        // id tracks the child under test so the final error names the first one missing.
        int id = 2131362027;
        // The same TouchLinearLayout type is used again for the toolbar below.
        TouchLinearLayout touchLayout = (TouchLinearLayout) AppUtils.findChildViewById(2131362027, rootView);
        if (touchLayout != null) {
            id = 2131362063;
            RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(2131362063, rootView);
            if (recyclerView != null) {
                id = 2131362064;
                CustomGradientKt gradientView = (CustomGradientKt) AppUtils.findChildViewById(2131362064, rootView);
                if (gradientView != null) {
                    id = 2131362287;
                    ColorView colorView = (ColorView) AppUtils.findChildViewById(2131362287, rootView);
                    if (colorView != null) {
                        id = 2131362329;
                        TouchCoordinatorLayout coordinatorLayout = (TouchCoordinatorLayout) AppUtils.findChildViewById(2131362329, rootView);
                        if (coordinatorLayout != null) {
                            id = 2131362455;
                            ImageView undoImage = (ImageView) AppUtils.findChildViewById(2131362455, rootView);
                            if (undoImage != null) {
                                id = 2131362493;
                                View bottomView = AppUtils.findChildViewById(2131362493, rootView);
                                if (bottomView != null) {
                                    // The bottom bar is an included layout bound through its own
                                    // binding; its own missing child throws there first.
                                    EditorPanelBottomBinding bottomPanel = EditorPanelBottomBinding.bind(bottomView);
                                    id = 2131362515;
                                    ImageView redoImage = (ImageView) AppUtils.findChildViewById(2131362515, rootView);
                                    if (redoImage != null) {
                                        id = 2131362516;
                                        CustomGradientKt gradientPreview = (CustomGradientKt) AppUtils.findChildViewById(2131362516, rootView);
                                        if (gradientPreview != null) {
                                            id = 2131362755;
                                            MaterialCardView cardView = (MaterialCardView) AppUtils.findChildViewById(2131362755, rootView);
                                            if (cardView != null) {
                                                id = 2131362756;
                                                ImageButton closeButton = (ImageButton) AppUtils.findChildViewById(2131362756, rootView);
                                                if (closeButton != null) {
                                                    id = 2131362893;
                                                    ImageView brushImage = (ImageView) AppUtils.findChildViewById(2131362893, rootView);
                                                    if (brushImage != null) {
                                                        id = 2131362894;
                                                        ImageView eraserImage = (ImageView) AppUtils.findChildViewById(2131362894, rootView);
                                                        if (eraserImage != null) {
                                                            id = 2131363012;
                                                            ImageView colorPickImage = (ImageView) AppUtils.findChildViewById(2131363012, rootView);
                                                            if (colorPickImage != null) {
                                                                id = 2131363089;
                                                                TouchLinearLayout touchToolbar = (TouchLinearLayout) AppUtils.findChildViewById(2131363089, rootView);
                                                                if (touchToolbar != null) {
                                                                    id = 2131363108;
                                                                    // Required, but not stored; the same applies to two
                                                                    // other children in this chain.
                                                                    if ((LinearLayout) AppUtils.findChildViewById(2131363108, rootView) != null) {
                                                                        id = 2131363111;
                                                                        LinearLayout sizeLayout = (LinearLayout) AppUtils.findChildViewById(2131363111, rootView);
                                                                        if (sizeLayout != null) {
                                                                            id = 2131363119;
                                                                            LinearLayout opacityLayout = (LinearLayout) AppUtils.findChildViewById(2131363119, rootView);
                                                                            if (opacityLayout != null) {
                                                                                id = 2131363122;
                                                                                // Another child that must exist but is not kept.
                                                                                if ((LinearLayout) AppUtils.findChildViewById(2131363122, rootView) != null) {
                                                                                    id = 2131363126;
                                                                                    LinearLayout styleLayout = (LinearLayout) AppUtils.findChildViewById(2131363126, rootView);
                                                                                    if (styleLayout != null) {
                                                                                        id = 2131363629;
                                                                                        AppCompatImageView penImage = (AppCompatImageView) AppUtils.findChildViewById(2131363629, rootView);
                                                                                        if (penImage != null) {
                                                                                            id = 2131363861;
                                                                                            View dividerView = AppUtils.findChildViewById(2131363861, rootView);
                                                                                            if (dividerView != null) {
                                                                                                id = 2131364198;
                                                                                                TextView sizeText = (TextView) AppUtils.findChildViewById(2131364198, rootView);
                                                                                                if (sizeText != null) {
                                                                                                    id = 2131364199;
                                                                                                    // Checked for presence only, although the
                                                                                                    // neighbouring text views are stored.
                                                                                                    if ((TextView) AppUtils.findChildViewById(2131364199, rootView) != null) {
                                                                                                        id = 2131364244;
                                                                                                        TextView opacityText = (TextView) AppUtils.findChildViewById(2131364244, rootView);
                                                                                                        if (opacityText != null) {
                                                                                                            id = 2131364457;
                                                                                                            AppCompatImageView clearImage = (AppCompatImageView) AppUtils.findChildViewById(2131364457, rootView);
                                                                                                            if (clearImage != null) {
                                                                                                                // Twenty-three children are required; all are passed
                                                                                                                // on, the unstored ones excepted.
                                                                                                                return new EditorDrawingPanelBinding(rootView, touchLayout, recyclerView, gradientView, colorView, coordinatorLayout, undoImage, bottomPanel, redoImage, gradientPreview, cardView, closeButton, brushImage, eraserImage, colorPickImage, touchToolbar, sizeLayout, opacityLayout, styleLayout, penImage, dividerView, sizeText, opacityText, clearImage);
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
        // Reached on the first missing child; the message gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
