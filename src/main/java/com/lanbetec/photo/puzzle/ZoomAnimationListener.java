/*
 * Animates a piece's zoom and shift. Each frame restores the matrix saved in startMatrix, scales
 * it about the pivot by the current scale over startScale and moves it by the animated fraction of
 * the offset. Because every frame starts from the saved matrix, changes never pile up across
 * frames.
 */
package com.lanbetec.photo.puzzle;

import android.animation.ValueAnimator;
import android.graphics.PointF;

public final class ZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final float startScale, targetScale, translateX, translateY;

    public final PointF pivot;

    public final PuzzlePiece target;

    public final PuzzleView view;

    public ZoomAnimationListener(PuzzlePiece target, float startScale, float targetScale, float translateX,
        float translateY, PointF pivot, PuzzleView view) {
        this.target = target;
        this.startScale = startScale;
        this.targetScale = targetScale;
        this.translateX = translateX;
        this.translateY = translateY;
        this.pivot = pivot;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        final float value = (Float) animation.getAnimatedValue();

        // With startScale 2, targetScale 1 and fraction 0.5, the scale is 1.5 and the applied
        // factor is 0.75.
        float scale = startScale + value * (targetScale - startScale);
        float scaleDelta = scale / startScale;
        float dX = value * translateX;
        float dY = value * translateY;

        target.restoreMatrix();
        target.matrix.postScale(scaleDelta, scaleDelta, pivot.x, pivot.y);
        target.translateMatrix(dX, dY);

        view.invalidate();
    }
}
