/*
 * Keeps the drawables behind a MaterialCardView in step with its shape, elevation and padding. The
 * constructor builds the background shape from style attributes. setShapeAppearance then pushes
 * every new shape to each corner drawable built so far. Corner compensation, the per-axis inset of
 * a corner's 45-degree point, sets the content padding, the compat-padding insets of wrapped
 * drawables and the insets of the third layer. createLayerDrawable builds the ripple and the layer
 * stack lazily, and later setters update them in place.
 */
package app.ui.card;

import shape.CornerShapeDrawable;
import shape.CutCorner;
import shape.FixedCornerSize;
import shape.RoundCorner;
import shape.ShapeModel;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import res.Styleables;

import tint.DrawableTint;

import app.support.util.BitmapTextures;

import com.google.android.material.card.MaterialCardView;

import java.util.WeakHashMap;

public final class CardViewHelper {

  public static final double COS_45 = Math.cos(Math.toRadians(45.0));

  /**
   * setForegroundInternal stores this when it gets null on API 28 and below; on newer levels it
   * stores null.
   */
  public static final ColorDrawable COLOR_DRAWABLE_TRANSPARENT =
          Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;

  public final MaterialCardView cardView;

  public final Rect contentPadding = new Rect();
  public final CornerShapeDrawable backgroundShape;
  public final CornerShapeDrawable cardBackground;
  public ShapeModel shapeAppearance;
  public ColorStateList strokeColor;
  public ColorStateList fgColor;
  public ColorStateList rippleColor;
  public Drawable foregroundDrawable;
  public Drawable backgroundDrawable;
  public CornerShapeDrawable rippleShape;
  public RippleDrawable rippleDrawable;
  public LayerDrawable layerDrawable;

  public boolean dirty;
  public boolean backgroundSet;
  public int paddingLeft;
  public int paddingTop;
  public int paddingRight;
  public int gravity;

  /**
   * When attribute 3 is present, its dimension becomes one fixed size for all four corners;
   * otherwise the shape keeps its own corners. cardBackground must be created before
   * setShapeAppearance runs, or it would miss the shape.
   */
  public CardViewHelper(MaterialCardView card, AttributeSet attrs) {
    backgroundSet = false;
    this.cardView = card;

    backgroundShape =
            new CornerShapeDrawable(card.getContext(), attrs, 2130969483, 2131952752);
    backgroundShape.initElevation(card.getContext());
    backgroundShape.setupShadow();

    ShapeModel.Builder builder = backgroundShape.state.shapeModel.toBuilder();
    TypedArray attributes = card.getContext().obtainStyledAttributes(attrs, Styleables.cardView, 2130969483, 2131951911);

    if (attributes.hasValue(3)) {
      float cornerSize = attributes.getDimension(3, 0.0F);
      builder.topLeftSize = new FixedCornerSize(cornerSize);
      builder.topRightSize = new FixedCornerSize(cornerSize);
      builder.bottomRightSize = new FixedCornerSize(cornerSize);
      builder.bottomLeftSize = new FixedCornerSize(cornerSize);
    }

    cardBackground = new CornerShapeDrawable();
    setShapeAppearance(builder.build());

    // The typed array is recycled only after the corner size has been read from it.
    attributes.recycle();
  }

  /**
   * Derives one offset that is added to every side of contentPadding. Round corners of radius 8
   * with a card radius of 8, overlap prevention and compat padding give (1 - cos 45) * 8 ≈ 2.34
   * minus the same 2.34, so 0. Cut corners of 8 on a shape that is not a round rect, with overlap
   * prevention and no compat padding, give 8 / 2 = 4.
   */
  public final void updateContentPadding() {
    MaterialCardView cardView = this.cardView;

    boolean preventCornerOverlap =
            this.cardView.getPreventCornerOverlap() && !backgroundShape.isRoundRect();

    float hOffset = preventCornerOverlap || isCompatPaddingNeeded() ? getMaxCornerCompensation() : 0.0F;

    hOffset -= cardView.getPreventCornerOverlap() && cardView.getUseCompatPadding()
            ? (float) ((1.0 - COS_45) * cardView.getCardViewRadius()) : 0.0F;
    // The cast truncates toward zero, so 2.9 becomes 2 and -1.7 becomes -1.
    int offset = (int) hOffset;

    // Offsets for left, top, right and bottom side of the content
    int contentPaddingLeft = this.contentPadding.left + offset;
    int contentPaddingTop = this.contentPadding.top + offset;
    int contentPaddingRight = this.contentPadding.right + offset;
    int contentPaddingBottom = this.contentPadding.bottom + offset;

    cardView.c.set(contentPaddingLeft, contentPaddingTop, contentPaddingRight, contentPaddingBottom);
    CardView.g.h(cardView.e);
  }

  /**
   * The background is wrapped only while backgroundSet is false; the foreground is wrapped on
   * every call, even when it is null.
   */
  public final void updateBackground() {
    if (!backgroundSet) {
      cardView.setBackgroundInternal(wrapWithPadding(backgroundShape));
    }

    cardView.setForeground(wrapWithPadding(foregroundDrawable));
  }

  public final boolean isCompatPaddingNeeded() {
    return (cardView.getPreventCornerOverlap() && backgroundShape.isRoundRect() && cardView.getUseCompatPadding());
  }

  /**
   * Takes the largest compensation over the four corners, each from its treatment and its size
   * measured against the background bounds.
   */
  public final float getMaxCornerCompensation() {

    return Math.max(
            Math.max(
                    getCornerCompensation(shapeAppearance.topLeftCorner, backgroundShape.getTopLeftCornerSize()),
                    getCornerCompensation(
                            shapeAppearance.topRightCorner,
                            backgroundShape.state.shapeModel.topRightSize.getSize(backgroundShape.getBoundsRect()))),
            Math.max(
                    getCornerCompensation(
                            shapeAppearance.bottomRightCorner,
                            backgroundShape.state.shapeModel.bottomRightSize.getSize(backgroundShape.getBoundsRect())),
                    getCornerCompensation(
                            shapeAppearance.bottomLeftCorner,
                            backgroundShape.state.shapeModel.bottomLeftSize.getSize(backgroundShape.getBoundsRect()))));
  }

  /**
   * Does nothing until createLayerDrawable has built the stack. The compensation spans both sides
   * and is rounded after doubling: a maximum elevation of 3 gives ceil(9) = 9 vertically, against
   * 2 × ceil(4.5) = 10 from wrapWithPadding.
   */
  public final void updateLayerInsets(int width, int height) {
    if (layerDrawable != null) {
      MaterialCardView cardView = this.cardView;
      int verticalCompensation;
      int horizontalCompensation;

      if (cardView.getUseCompatPadding()) {
        verticalCompensation = (int) Math.ceil((cardView.getMaxCardElevation() * 1.5F + (isCompatPaddingNeeded() ? getMaxCornerCompensation() : 0.0F)) * 2.0F);
        horizontalCompensation = (int) Math.ceil((cardView.getMaxCardElevation() + (isCompatPaddingNeeded() ? getMaxCornerCompensation() : 0.0F)) * 2.0F);
      } else {
        verticalCompensation = 0;
        horizontalCompensation = 0;
      }

      int gravity = this.gravity;
      // With width 100, paddingLeft 8, paddingTop 24 and horizontal compensation 8, END gravity
      // gives left 60 and right 8; without END it gives left 8 and right 60.
      int left = (gravity & Gravity.END) == Gravity.END
              ? width - paddingLeft - paddingTop - horizontalCompensation : paddingLeft;
      int bottom = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM
              ? paddingLeft : height - paddingLeft - paddingTop - verticalCompensation;
      int right = (gravity & Gravity.END) == Gravity.END
              ? paddingLeft : width - paddingLeft - paddingTop - horizontalCompensation;
      int top = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM
              ? height - paddingLeft - paddingTop - verticalCompensation : paddingLeft;

      // Layer insets are absolute, so right-to-left layout swaps left and right.
      if (cardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
        int swap = left;
        left = right;
        right = swap;
      }

      layerDrawable.setLayerInset(2, left, top, right, bottom);
    }
  }

  /**
   * Creates the ripple, masked by its own shape drawable, and the three-layer stack only once. The
   * third layer gets an id so that setForegroundInternal can replace it.
   */
  public final LayerDrawable createLayerDrawable() {
    if (rippleDrawable == null) {
      this.rippleShape = new CornerShapeDrawable(shapeAppearance);
      this.rippleDrawable = new RippleDrawable(rippleColor, null, rippleShape);
    }

    if (layerDrawable == null) {
      Drawable[] drawables = {rippleDrawable, cardBackground, backgroundDrawable};

      this.layerDrawable = new LayerDrawable(drawables);
      layerDrawable.setId(2, 2131363381);

    }
    return (LayerDrawable) layerDrawable;
  }

  /**
   * With compat padding and a maximum elevation of 4 and no corner compensation, the insets are 4
   * on the left and right and ceil(6) = 6 on the top and bottom; without compat padding they are
   * all 0.
   */
  public final InsetCardDrawable wrapWithPadding(Drawable drawable) {

    int horizontalPadding = 0;
    int verticalPadding = 0;

    if (((cardView.getUseCompatPadding()))) {
      double elevationCompensation = 1.5F * cardView.getMaxCardElevation() + (isCompatPaddingNeeded() ? getMaxCornerCompensation() : 0.0F);
      verticalPadding = (int) Math.ceil(elevationCompensation);
      horizontalPadding = (int) Math.ceil(cardView.getMaxCardElevation() + (isCompatPaddingNeeded() ? getMaxCornerCompensation() : 0.0F));
    }

    return new InsetCardDrawable(drawable, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
  }

  /**
   * Sets backgroundDrawable from d.mutate(), so the tint and alpha do not reach drawables that
   * share its state.
   */
  public final void setForegroundInternal(Drawable d) {
    if (d != null) {
      this.backgroundDrawable = d.mutate();
      DrawableTint.Impl.setTintList(backgroundDrawable, strokeColor);

      boolean checked = cardView.j;
      Drawable drawable = backgroundDrawable;
      if (drawable != null) {
        // The drawable is opaque when the card's j is true and fully transparent otherwise.
        drawable.setAlpha(checked ? 255 : 0);
      }

    } else {
      backgroundDrawable = COLOR_DRAWABLE_TRANSPARENT;
    }

    // If the stack does not exist yet, createLayerDrawable picks up the stored drawable when it
    // builds the stack.
    if (layerDrawable != null) {
      layerDrawable.setDrawableByLayerId(2131363381, backgroundDrawable);
    }
  }

  /**
   * Compat shadows are used only for shapes that are not round rects; rippleShape stays null until
   * createLayerDrawable builds it.
   */
  public final void setShapeAppearance(ShapeModel shapeAppearance) {
    this.shapeAppearance = shapeAppearance;
    CornerShapeDrawable background = backgroundShape;
    background.setShapeAppearanceModel(shapeAppearance);
    background.compatShadow = !background.isRoundRect();
    CornerShapeDrawable cardBackground = this.cardBackground;

    if (cardBackground != null) {
      cardBackground.setShapeAppearanceModel(shapeAppearance);
    }

    CornerShapeDrawable rippleShape = this.rippleShape;

    if (rippleShape != null) {
      rippleShape.setShapeAppearanceModel(shapeAppearance);
    }
  }

  /**
   * A round corner of radius 10 gives (1 - cos 45) * 10 ≈ 2.93, a cut corner of 10 gives 5, and
   * any other treatment gives 0.
   */
  public static float getCornerCompensation(BitmapTextures treatment, float radius) {
    if (treatment instanceof RoundCorner) {
      return (float) ((1.0 - COS_45) * radius);
    }

    if (treatment instanceof CutCorner) {
      return (float) (radius / 2);
    }

    return 0.0F;
  }
}
